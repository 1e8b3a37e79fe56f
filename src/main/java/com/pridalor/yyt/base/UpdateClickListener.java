/*
 * Positive-button listener on the update prompt that starts the download only when external
 * storage is mounted; otherwise it shows an SD-card-unavailable toast.
 */
package com.pridalor.yyt.base;

import android.os.Environment;
import android.view.View;

import com.pridalor.yyt.util.ToastUtils;

class UpdateClickListener implements View.OnClickListener{
	final UpdateManager updateManager;
	
	UpdateClickListener(UpdateManager updateManager){
		this.updateManager = updateManager;
	}
	@Override
	public void onClick(View v) {
		// The APK is written to external storage, so the mount check must pass first.
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			updateManager.startDownload();
		} else {
			ToastUtils.showMessage(updateManager.context, "SD卡不可用，请插入SD卡");
		}
	}

}
