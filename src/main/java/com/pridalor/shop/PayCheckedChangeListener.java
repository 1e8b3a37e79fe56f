/*
 * Toggling the attached button updates coupon visibility first, then recomputes the total with the
 * new checked state.
 */
package com.pridalor.shop;

import android.widget.CompoundButton;

class PayCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final PayActivity activity;

	PayCheckedChangeListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.updateCouponVisibility();
		activity.updateTotal(isChecked);
	}

}
