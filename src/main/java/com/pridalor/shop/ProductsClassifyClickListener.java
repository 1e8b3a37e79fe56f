/*
 * Restarts the category listing on click. It empties the product list and resets paging to 1, then
 * builds the first-page URL from the category code and picture URL and loads it.
 */
package com.pridalor.shop;

import android.view.View;

import com.pridalor.yyt.util.UiUtils;

class ProductsClassifyClickListener implements View.OnClickListener {
	final ProductsClassifyActivity activity;
	
	ProductsClassifyClickListener(ProductsClassifyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.products.clear();
		activity.page = 1;
		String url = UiUtils.buildPagedUrl(activity.classify.getCode(), activity.classify.getPicUrl(), activity.page);
		activity.refreshData(url);
	}
	
}
