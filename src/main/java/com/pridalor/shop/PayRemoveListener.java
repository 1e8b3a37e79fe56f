/*
 * Removes the given products from the local database and from PayActivity's products list, then
 * refreshes the adapter and the coupons.
 */
package com.pridalor.shop;

import android.view.View;

import com.pridalor.yyt.entity.Product;

import java.util.ArrayList;

class PayRemoveListener implements View.OnClickListener {

	final PayActivity activity;

	private final ArrayList items;

	PayRemoveListener(PayActivity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < items.size(); i++) {
			String cartProductKey = ((Product) items.get(i)).getId().trim();
			activity.database.deleteProduct((Product) items.get(i));

			// Products are matched by trimmed id. j steps back after each removal, so the element
			// that slides into index j is still checked and every entry with that id goes.
			for (int j = 0; j < activity.products.size(); j++) {
				if (((Product) activity.products.get(j)).getId().trim().equals(cartProductKey)) {
					activity.products.remove(activity.products.get(j));
					j--;
				}
			}
		}
		activity.productAdapter.setItems(activity.products);
		activity.refreshCoupons();
	}

}
