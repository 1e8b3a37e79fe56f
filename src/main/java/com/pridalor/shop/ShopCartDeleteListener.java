/*
 * Removes every selected product from the local store, clears the selection, reloads the cart and
 * refreshes the adapter with no item checked.
 */
package com.pridalor.shop;

import android.view.View;

import com.pridalor.yyt.entity.Product;

class ShopCartDeleteListener implements View.OnClickListener {
	
	final ShopCartActivity activity;
	
	ShopCartDeleteListener(ShopCartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		for(Product product : activity.selectedItems) {
			activity.userStore.deleteProduct(product);
		}
		// Clearing here empties the selection for every outcome, not only when the cart ends up
		// empty.
		activity.selectedItems.clear();
		activity.cartItems = activity.userStore.loadProducts(activity.app);
		// When nothing is left, the check-all button is shown and the uncheck-all button is
		// hidden.
		if (activity.cartItems == null || activity.cartItems.size() == 0) {
			activity.checkAllButton.setVisibility(View.VISIBLE);
			activity.uncheckAllButton.setVisibility(View.GONE);
			if (activity.selectedItems != null && activity.selectedItems.size() > 0) {
				activity.selectedItems.clear();
			}
		}
		activity.cartAdapter.reloadItems(activity.cartItems, false);
	}

}
