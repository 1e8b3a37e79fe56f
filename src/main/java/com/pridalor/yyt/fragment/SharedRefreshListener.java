package com.pridalor.yyt.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-down refresh: cancels a running page load, resets to page 1 and empties the list before
 * reloading. No dialog is shown because the swipe spinner shows progress.
 */
class SharedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final SharedFragment outer;
	
	SharedRefreshListener(SharedFragment outer) {
		super();
		this.outer = outer;
	}

	@Override
	public void onRefresh() {
		outer.cancelTextTasks();
		outer.page = 1;
		if (outer.items != null && outer.items.size() > 0) {
			outer.items.clear();
			outer.adapter.setItems(outer.items);
		}
		outer.loadData();
	}

}
