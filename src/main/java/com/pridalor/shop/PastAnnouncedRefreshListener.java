/*
 * Pull-to-refresh resets to page 1, clears the loaded list and pushes the now-empty list to the
 * adapter before reloading.
 */
package com.pridalor.shop;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class PastAnnouncedRefreshListener implements OnRefreshListener {

	final PastAnnouncedActivity activity;

	PastAnnouncedRefreshListener(PastAnnouncedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.page = 1;
		activity.announcedList.clear();
		activity.announcedAdapter.setItems(activity.announcedList);
		activity.loadData();
	}

}
