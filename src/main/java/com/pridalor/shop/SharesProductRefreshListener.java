package com.pridalor.shop;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class SharesProductRefreshListener implements OnRefreshListener {
	
	final SharesProductActivity activity;

    SharesProductRefreshListener(SharesProductActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onRefresh() {
		// A running page load is cancelled, and the list is cleared and the page reset before
		// loading, so the refresh starts again from page 1.
		activity.cancelDataTasks();
		activity.productList.clear();
		activity.productAdapter.setItems(activity.productList);
        activity.pageIndex = 1;
        activity.loadData();
	}
}
