/*
 * Main-thread handler for the record screen. It passes each message to BaseActivityHandler for the
 * shared base-activity handling and adds no cases of its own.
 */
package com.pridalor.shop;

import android.os.Message;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.base.BaseActivityHandler;

class ReceiveRecordHandler extends BaseActivityHandler {
	final ReceiveRecordActivity activity;
	
	ReceiveRecordHandler(ReceiveRecordActivity activity, BaseActivity2 baseActivity) {
		super(baseActivity);
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int what = msg.what;
	}
	
}
