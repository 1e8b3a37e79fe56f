/*
 * On click, restarts the list: pageIndex returns to 1 and productList is cleared before loadData,
 * so loading begins again at page 1.
 */
package com.pridalor.shop;

import android.view.View;
import android.view.View.OnClickListener;

class SharesProductRefreshClickListener implements OnClickListener {
	
	final SharesProductActivity activity;

    SharesProductRefreshClickListener(SharesProductActivity activity) {
        this.activity = activity;
    }

	@Override
    public void onClick(View v) {
		activity.pageIndex = 1;
		activity.productList.clear();
    	activity.loadData();
    }
}
