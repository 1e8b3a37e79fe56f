/*
 * Handles the keep choice of the expired-items dialog; its click changes nothing, so the expired
 * products stay in the cart.
 */
package com.pridalor.shop;

import android.view.View;

class ExpiredKeepListener implements View.OnClickListener {

	final ShopCartLoadTask activity;
	
	ExpiredKeepListener(ShopCartLoadTask activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	}

}
