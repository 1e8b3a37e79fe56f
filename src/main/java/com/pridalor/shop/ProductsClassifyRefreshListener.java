/*
 * Handles pull-to-refresh by emptying the product list and pushing the empty list to the adapter
 * so stale rows vanish at once. It then resets to page 1 and reloads the first page.
 */
package com.pridalor.shop;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

import com.pridalor.yyt.util.UiUtils;

class ProductsClassifyRefreshListener implements OnRefreshListener {
	final ProductsClassifyActivity activity;
	
	ProductsClassifyRefreshListener(ProductsClassifyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		activity.products.clear();
		activity.adapter.setItems(activity.products);
		activity.page = 1;
		String url = UiUtils.buildPagedUrl(activity.classify.getCode(), activity.classify.getPicUrl(), activity.page);
		activity.refreshData(url);
	}
	
}
