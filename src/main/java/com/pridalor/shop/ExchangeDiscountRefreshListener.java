/*
 * A pull-to-refresh gesture calls the activity's refresh; unlike the click listener, it shows no
 * loading dialog.
 */
package com.pridalor.shop;

import android.support.v4.widget.SwipeRefreshLayout;

class ExchangeDiscountRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final ExchangeDiscountActivity activity;
	ExchangeDiscountRefreshListener(ExchangeDiscountActivity exchangeDiscountActivity) {
		activity = exchangeDiscountActivity;
	}

	@Override
	public void onRefresh() {
		activity.refresh();
	}
}
