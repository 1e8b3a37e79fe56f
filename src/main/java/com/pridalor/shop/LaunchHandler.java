package com.pridalor.shop;

import android.os.Message;

import com.pridalor.yyt.base.ActivityHandler;
import com.pridalor.yyt.base.BaseActivity;

class LaunchHandler extends ActivityHandler {
	final LaunchActivity activity3;

	LaunchHandler(LaunchActivity launchActivity, BaseActivity baseActivity) {
		super(baseActivity);
		activity3 = launchActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		default:
			break;
		}
	}

}
