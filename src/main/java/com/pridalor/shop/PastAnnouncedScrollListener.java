/*
 * Allows pull-to-refresh only while the first row is at the top, and loads the next page once
 * scrolling stops on the last row.
 */
package com.pridalor.shop;

import android.widget.AbsListView;

class PastAnnouncedScrollListener implements AbsListView.OnScrollListener {

	final PastAnnouncedActivity activity;

	PastAnnouncedScrollListener(PastAnnouncedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem == 0) {
			activity.swipeRefreshLayout.setEnabled(true);
		} else {
			activity.swipeRefreshLayout.setEnabled(false);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Scroll state 0 is the idle state, so a load starts only after the list has come to rest.
		if (scrollState == 0 && view.getLastVisiblePosition() == (view.getCount() - 1)) {
			activity.loadData();
		}
	}

}
