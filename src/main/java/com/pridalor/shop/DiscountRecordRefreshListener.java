package com.pridalor.shop;

import android.support.v4.widget.SwipeRefreshLayout;

class DiscountRecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final DiscountRecordOrderActivity activity;

    DiscountRecordRefreshListener(DiscountRecordOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * Pull-to-refresh cancels a running load, restarts at page 1 and empties the current records
     * before loading again.
     */
    @Override
    public void onRefresh() {
        activity.cancelTextTasks();
        activity.page = 1;
        if (activity.records != null && activity.records.size() > 0) {
            activity.records.clear();
            activity.adapter.setItems(activity.records);
        }
        activity.loadRecords();

    }
}
