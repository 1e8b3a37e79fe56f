/*
 * Android view click listener that keeps the ShopCartActivity passed to its constructor in a final
 * field.
 */
package com.pridalor.shop;

import android.view.View;

class ShopCartEmptyClickListener implements View.OnClickListener {

	final ShopCartActivity activity;

	ShopCartEmptyClickListener(ShopCartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
	}

}
