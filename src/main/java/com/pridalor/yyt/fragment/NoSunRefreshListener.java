/*
 * Handles pull-to-refresh for NoSunFragment. It returns to page 1, empties the list and passes it
 * to the adapter before loadData fetches fresh rows.
 */
package com.pridalor.yyt.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class NoSunRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final NoSunFragment outer;

	NoSunRefreshListener(NoSunFragment outer) {
		super();
		this.outer = outer;
	}

	@Override
	public void onRefresh() {
		outer.page = 1;
		outer.products.clear();
		outer.adapter.setItems(outer.products);
		outer.loadData();
	}

}
