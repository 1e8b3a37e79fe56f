/*
 * A tap on a Product row in UserProductsFragment2 starts a LoadProductTask with the application,
 * the activity, the product id and an empty string. Taps whose item is null are ignored.
 */
package com.pridalor.yyt.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.task.LoadProductTask;
import com.pridalor.yyt.views.ItemClickListener;

class UserProductItemListener implements ItemClickListener {
	
	final UserProductsFragment2 outer;
	
	UserProductItemListener(UserProductsFragment2 outer) {
		super();
		this.outer = outer;
	}

	@Override
	public void onItemClick(ViewGroup viewGroup, View view,
			int position, Object item) {
		Product product = (Product) item;
		if (product != null) {
			new LoadProductTask(outer.app, outer.getActivity(), product.getProductId(),
					"").execute();
		}
	}

}
