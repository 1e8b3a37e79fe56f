/*
 * Handles address-list messages on the main thread: what 0 closes the activity, and what 100
 * empties the current addresses and reloads them through the activity.
 */
package com.pridalor.shop;

import android.os.Message;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.base.BaseActivityHandler;

class ReceiveAddressHandler extends BaseActivityHandler {
	final ReceiveAddressActivity activity;
	
	ReceiveAddressHandler(ReceiveAddressActivity activity, BaseActivity2 baseActivity) {
		super(baseActivity);
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0: 
			activity.finish();
			break;
		case 100:
			if (activity.addresses != null && activity.addresses.size() > 0) {
				activity.addresses.clear();
			}
			activity.loadAddresses();
			break;
		}
	}
	
}
