/*
 * A click reloads the exchange list through the activity's refresh, then shows its loading dialog.
 */
package com.pridalor.shop;

import android.view.View;

import com.pridalor.yyt.util.UiUtils;

class ExchangeDiscountClickListener implements View.OnClickListener {
	final ExchangeDiscountActivity activity;
	ExchangeDiscountClickListener(ExchangeDiscountActivity exchangeDiscountActivity) {
		activity = exchangeDiscountActivity;
	}

	@Override
	public void onClick(View v) {
		activity.refresh();
		UiUtils.showDialog(activity.loadingDialog);
	}
}
