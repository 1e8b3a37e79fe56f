/*
 * Adds nothing to PayActivityHandler; every message goes to the parent handler unchanged.
 */
package com.pridalor.shop;

import android.os.Message;

class PayHandler extends PayActivityHandler {

	PayHandler(PayActivity activity) {
		super(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}

}
