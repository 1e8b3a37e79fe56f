/*
 * Cancelling a dialog that uses this listener makes the activity cancel its running data tasks.
 */
package com.pridalor.shop;

import android.content.DialogInterface;

class ExchangeDiscountCancelListener implements DialogInterface.OnCancelListener {
	final ExchangeDiscountActivity activity;
	ExchangeDiscountCancelListener(ExchangeDiscountActivity exchangeDiscountActivity) {
		activity = exchangeDiscountActivity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.cancelDataTasks();
	}
}
