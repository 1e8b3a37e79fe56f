/*
 * Requests NoSunFragment's next page when scrolling stops with the last row visible. It enables
 * pull-to-refresh only while the first row is at the top, so swiping down in the middle of the
 * list scrolls it instead.
 */
package com.pridalor.yyt.fragment;

import android.widget.AbsListView;

class NoSunScrollListener implements AbsListView.OnScrollListener {
	
	final NoSunFragment outer;
	
	NoSunScrollListener(NoSunFragment outer) {
		super();
		this.outer = outer;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (SCROLL_STATE_IDLE == scrollState
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			outer.loadData();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem == 0) {
			outer.refreshLayout.setEnabled(true);
		} else {
			outer.refreshLayout.setEnabled(false);
		}
	}

}
