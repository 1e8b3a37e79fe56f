/*
 * Handles pull-to-refresh. It resets paging to 1, empties the shared product list and passes it to
 * the adapter so old rows vanish at once, then reloads.
 */
package com.pridalor.yyt.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class JoinRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	
	final UserProductsFragment outer;
	
	JoinRefreshListener(UserProductsFragment outer) {
		super();
		this.outer = outer;
	}
	
	@Override
	public void onRefresh() {
		outer.page = 1;
		if (outer.products != null && outer.products.size() > 0) {
			outer.products.clear();
		}
		outer.products.clear();
		outer.adapter.setItems(outer.products);
		outer.loadData();
	}
}
