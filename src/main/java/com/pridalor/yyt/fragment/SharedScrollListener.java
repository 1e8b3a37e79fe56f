/*
 * Both callbacks only read and change SharedFragment's fields. The loadTask check allows a new
 * load once the previous SharedLoadTask has finished or if none has started yet. The swipe refresh
 * is enabled only while the first row is at the top.
 */
package com.pridalor.yyt.fragment;

import android.os.AsyncTask;
import android.widget.AbsListView;

/**
 * Loads the next page when scrolling stops with the last row visible and no page is loading.
 */
class SharedScrollListener implements AbsListView.OnScrollListener {

	final SharedFragment outer;
	
	SharedScrollListener(SharedFragment outer) {
		super();
		this.outer = outer;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getStatus reports RUNNING from execute until the task finishes, so while the last row is
		// visible, scroll-idle events during a load start nothing.
		if (SCROLL_STATE_IDLE == scrollState
				&& view.getLastVisiblePosition() == view.getCount() - 1
				&& (outer.loadTask == null || outer.loadTask.getStatus() != AsyncTask.Status.RUNNING)) {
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
