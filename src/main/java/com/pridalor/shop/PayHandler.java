package com.pridalor.shop;

import android.os.Message;

class PayHandler extends PayActivityHandler {

	final PayActivity activity9;

	PayHandler(PayActivity activity) {
		super(activity);
		this.activity9 = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// All handling is left to PayActivityHandler.
		super.handleMessage(msg);
	}

}
