/*
 * Routes launch-screen messages to the base activity handler; no message code gets handling of its
 * own here, so every message goes only to the base class.
 */
package com.pridalor.shop;

import android.os.Message;

import com.pridalor.yyt.base.BaseActivityHandler;
import com.pridalor.yyt.base.BaseActivity2;

class LaunchHandler extends BaseActivityHandler {
	final LaunchActivity activity;

	LaunchHandler(LaunchActivity launchActivity, BaseActivity2 baseActivity) {
		super(baseActivity);
		activity = launchActivity;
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
