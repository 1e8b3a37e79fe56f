/*
 * Shows a toast on the main thread when a message with what 0 arrives, telling the album grid user
 * that at most nine images may be chosen.
 */
package com.pridalor.shop;

import android.os.Handler;
import android.os.Message;

import com.pridalor.yyt.util.ToastUtils;

class AlbumGridHandler extends Handler {
	final AlbumGridActivity activity;
	
	AlbumGridHandler(AlbumGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ToastUtils.showMessage(activity, "最多选择9张图片");
			break;
		}
	}

}
