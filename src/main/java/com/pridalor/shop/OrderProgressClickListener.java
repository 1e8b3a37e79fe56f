/*
 * Clicking the attached view reloads the order progress through
 * OrderProgressActivity.loadOrderProgress.
 */
package com.pridalor.shop;

import android.view.View;

class OrderProgressClickListener implements View.OnClickListener {

	final OrderProgressActivity activity;

	OrderProgressClickListener(OrderProgressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.loadOrderProgress();
	}

}
