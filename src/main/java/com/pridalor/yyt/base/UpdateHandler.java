package com.pridalor.yyt.base;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler{
	final UpdateManager updateManager;
	
	UpdateHandler(UpdateManager updateManager){
		this.updateManager = updateManager;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 2:
			updateManager.installApkFromFile();
			break;
		default:
			break;
		}
	};
}
