/*
 * Message handler for the shares product screen. It first lets the base handler process each
 * message, then closes the screen when it receives one specific message code.
 */
package com.pridalor.shop;

import android.os.Message;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.base.BaseActivityHandler;

class SharesProductHandler extends BaseActivityHandler {

	final SharesProductActivity activity;
	
	SharesProductHandler(SharesProductActivity activity, BaseActivity2 baseActivity) {
		super(baseActivity);
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what) {
			case 88888888:
				activity.finish();
				break;
		}
	}

	
	
}
