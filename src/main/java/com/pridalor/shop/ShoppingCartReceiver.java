/*
 * Listens for the ADD_SHOPPING_CART_SUCCESS broadcast and refreshes the cart badge. It reloads the
 * cart items from the application into itemsCopy and sets their count on countText, and it ignores
 * any other action.
 */
package com.pridalor.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pridalor.yyt.util.UiUtils;

import org.apache.commons.lang3.StringUtils;

class ShoppingCartReceiver extends BroadcastReceiver {

	final NewestAnnouncedActivity activity;

	ShoppingCartReceiver(NewestAnnouncedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (StringUtils.isNotEmpty(action)) {
			if ("ADD_SHOPPING_CART_SUCCESS".equals(action)) {
				activity.itemsCopy = activity.app.getCartItems();
				UiUtils.setCountBadge(activity.itemsCopy, activity.countText);
			}
		}
	}

}
