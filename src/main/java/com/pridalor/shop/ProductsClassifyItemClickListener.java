/*
 * Opens a tapped product by starting a LoadProductTask with its product id and an empty second
 * argument. Rows whose item is null start nothing.
 */
package com.pridalor.shop;

import android.view.View;
import android.widget.AdapterView;

import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.task.LoadProductTask;

class ProductsClassifyItemClickListener implements AdapterView.OnItemClickListener {
	final ProductsClassifyActivity activity;
	
	ProductsClassifyItemClickListener(ProductsClassifyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Product product = (Product) parent.getItemAtPosition(position);
		if (product != null) {
			new LoadProductTask(activity.app, activity, product.getProductId(), "").execute();
		}
	}
	
}
