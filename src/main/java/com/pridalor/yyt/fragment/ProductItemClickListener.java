/*
 * Opens a tapped product by running LoadProductTask with the application, the activity and the
 * product's id, passing an empty string as the last argument. A null item does nothing.
 */
package com.pridalor.yyt.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.task.LoadProductTask;
import com.pridalor.yyt.views.ItemClickListener;

class ProductItemClickListener implements ItemClickListener {
	final OtherUserProductsFragment fragment;

	ProductItemClickListener( OtherUserProductsFragment fragment ){
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(ViewGroup parent, View view, int position, Object item) {
		Product product = (Product) item;
		if (product != null) {
			new LoadProductTask(fragment.application, fragment.getActivity(), product.getId(), "").execute(new String[]{});
		}
	}
}
