/*
 * Deletes a set of cart products from the local store when the delete button of the expired-items
 * dialog is clicked, then rebuilds the cart screen from the store. It reaches the cart screen
 * through the load task that created it. It reloads cartItems, resets the adapter, marks every
 * remaining item selected with edit mode 0, and posts messages 1 and 2 so the handler refreshes
 * the select-all buttons and the totals.
 */
package com.pridalor.shop;

import android.view.View;

import com.pridalor.yyt.entity.Product;

import java.util.ArrayList;

class ExpiredDeleteListener implements View.OnClickListener {

	final ShopCartLoadTask activity;
	private final ArrayList<Product> expiredItems;

	ExpiredDeleteListener(ShopCartLoadTask activity, ArrayList<Product> expiredItems) {
		this.activity = activity;
		this.expiredItems = expiredItems;
	}

	@Override
	public void onClick(View v) {
		for (Product p : expiredItems) {
			// Each product is removed from storage before the reload, so the reloaded list no
			// longer holds it.
			activity.activity.userStore.deleteProduct(p);
		}

		activity.activity.cartItems = activity.activity.userStore.loadProducts(activity.activity.app);
		if (activity.activity.cartItems != null && activity.activity.cartItems.size() > 0) {
			activity.activity.selectAllButton.setVisibility(View.GONE);
			activity.activity.deselectAllButton.setVisibility(View.VISIBLE);

			activity.activity.cartAdapter.resetItems(activity.activity.cartItems, true);
		} else {
			activity.activity.selectAllButton.setVisibility(View.VISIBLE);
			activity.activity.deselectAllButton.setVisibility(View.GONE);
			activity.activity.cartAdapter.resetItems(activity.activity.cartItems, false);
		}
		
		if (activity.activity.selectedItems != null && activity.activity.selectedItems.size() > 0) {
			activity.activity.selectedItems.clear();
		}
		// The selection is rebuilt to hold every remaining item, matching the deselect-all button
		// shown above; with three items left, selectedItems ends with those three.
		if (activity.activity.cartItems != null && activity.activity.cartItems.size() > 0) {
			for (int i = 0; i < activity.activity.cartItems.size(); i++) {
				activity.activity.selectedItems.add((Product) activity.activity.cartItems.get(i));
			}
		} else {
			activity.activity.selectedItems.clear();
		}
		activity.activity.editMode = 0;
		activity.activity.handler.sendEmptyMessage(1);
		activity.activity.handler.sendEmptyMessage(2);
	}

}
