/*
 * Cancelling the dialog logs it and clears autoPay, so PayStatusTask ignores a late pay reply,
 * then cancels PayActivity's tasks.
 */
package com.pridalor.shop;

import android.content.DialogInterface;

import com.pridalor.yyt.util.Logger;

class PayCancelListener implements DialogInterface.OnCancelListener {

	final PayActivity activity;

	PayCancelListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		Logger.log("cancel");
		activity.autoPay = false;
		activity.cancelTasks();
	}

}
