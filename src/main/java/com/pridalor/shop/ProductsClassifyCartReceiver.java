/*
 * Updates the category screen's cart count when an ADD_SHOPPING_CART_SUCCESS broadcast arrives. It
 * replaces recommendedProducts with the app's current cart items, and then sets the badge on
 * shopCartCountText from that list.
 */
package com.pridalor.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pridalor.yyt.util.UiUtils;

import org.apache.commons.lang3.StringUtils;

class ProductsClassifyCartReceiver extends BroadcastReceiver {
	final ProductsClassifyActivity activity;
	
	ProductsClassifyCartReceiver(ProductsClassifyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (StringUtils.isNotEmpty(action) && "ADD_SHOPPING_CART_SUCCESS".equals(action)) {
			activity.recommendedProducts = activity.app.getCartItems();
			UiUtils.setCountBadge(activity.recommendedProducts, activity.shopCartCountText);
		}
	}

}
