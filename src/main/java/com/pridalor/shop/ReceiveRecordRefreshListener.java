package com.pridalor.shop;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class ReceiveRecordRefreshListener implements OnRefreshListener {
	final ReceiveRecordActivity activity;
	
	ReceiveRecordRefreshListener(ReceiveRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		// Cancels a running page load, then resets to page 1 and empties records so the reload
		// starts fresh.
		activity.cancelRequests();
		activity.page = 1;
		activity.records.clear();
		activity.adapter.setItems(activity.records);
		activity.loadRecords();
	}
	
}
