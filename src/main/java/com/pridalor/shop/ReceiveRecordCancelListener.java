/*
 * Cancels the record screen's pending requests when the dialog this listener is attached to is
 * cancelled.
 */
package com.pridalor.shop;

import android.content.DialogInterface;

class ReceiveRecordCancelListener implements DialogInterface.OnCancelListener {
	final ReceiveRecordActivity activity;
	
	ReceiveRecordCancelListener(ReceiveRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.cancelRequests();
	}
	
}
