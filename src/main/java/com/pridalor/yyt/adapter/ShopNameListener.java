/*
 * Opens the account screen for the given user profile's id when the view is tapped, using the
 * owning ShopAdapter's session store and context.
 */
package com.pridalor.yyt.adapter;

import android.view.View;

import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.util.UiUtils;

class ShopNameListener implements View.OnClickListener {
	final ShopAdapter adapter;
	private final UserProfile shop;

	ShopNameListener(ShopAdapter adapter, UserProfile shop) {
		this.adapter = adapter;
		this.shop = shop;
	}

	@Override
	public void onClick(View v) {
		UiUtils.openUserAccount(adapter.session, adapter.context, shop.getUserId());
	}
}
