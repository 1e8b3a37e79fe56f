package com.pridalor.yyt.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-down refresh: resets to page 1 and empties the list before reloading. No dialog is shown
 * because the swipe spinner shows progress.
 */
class SharedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final SharedFragment outer;
	
	SharedRefreshListener(SharedFragment outer) {
		super();
		this.outer = outer;
	}

	@Override
	public void onRefresh() {
		outer.page = 1;
		if (outer.items != null && outer.items.size() > 0) {
			outer.items.clear();
		}
		outer.loadData();
	}

}
