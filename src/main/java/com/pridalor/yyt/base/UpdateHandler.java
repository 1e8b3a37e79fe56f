/*
 * Handler that reacts to UpdateManager messages on the thread where it was created.
 */
package com.pridalor.yyt.base;

import android.os.Handler;
import android.os.Message;

import com.pridalor.yyt.util.ToastUtils;

class UpdateHandler extends Handler{
	final UpdateManager updateManager;
	
	UpdateHandler(UpdateManager updateManager){
		this.updateManager = updateManager;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		// Message 2 starts the installer from the configured download directory.
		case 2:
			updateManager.installApkFromFile();
			break;
		// Message 3 comes from onDownloadFailed; it closes the progress dialog and shows a
		// download-failed toast.
		case 3:
			updateManager.progressDialog.dismiss();
			ToastUtils.showMessage(updateManager.context, "下载失败");
			break;
		default:
			break;
		}
	};
}
