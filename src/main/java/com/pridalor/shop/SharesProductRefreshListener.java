package com.pridalor.shop;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class SharesProductRefreshListener implements OnRefreshListener {
	
	final SharesProductActivity activity;

    SharesProductRefreshListener(SharesProductActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onRefresh() {
		// The list is cleared and the page reset before loading, so the refresh starts again from
		// page 1.
		activity.productList.clear();
        activity.pageIndex = 1;
        activity.loadData();
	}
}
