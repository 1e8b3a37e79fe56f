/*
 * Cancels the classify activity's running data tasks when the dialog this listener is attached to
 * is cancelled.
 */
package com.pridalor.shop;

import android.content.DialogInterface;

class ProductsClassifyCancelListener implements DialogInterface.OnCancelListener {
	final ProductsClassifyActivity activity;
	
	ProductsClassifyCancelListener(ProductsClassifyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.cancelDataTasks();
	}
	
}
