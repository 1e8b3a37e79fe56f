/*
 * Loads the next category page when the list comes to rest with its last row visible. The URL is
 * built from the category code, the picture URL and the current page, which the load task advances
 * after each non-empty page.
 */
package com.pridalor.shop;

import android.widget.AbsListView;

import com.pridalor.yyt.util.UiUtils;

class ProductsClassifyScrollListener implements AbsListView.OnScrollListener {
	final ProductsClassifyActivity activity;
	
	ProductsClassifyScrollListener(ProductsClassifyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				String url = UiUtils.buildPagedUrl(activity.classify.getCode(), activity.classify.getPicUrl(),
						activity.page);
				activity.refreshData(url);
			}
		}
	}
	
}
