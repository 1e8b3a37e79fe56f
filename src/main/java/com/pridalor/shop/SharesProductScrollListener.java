package com.pridalor.shop;

import android.os.AsyncTask;
import android.widget.AbsListView;

import com.pridalor.yyt.util.UiUtils;

class SharesProductScrollListener implements android.widget.AbsListView.OnScrollListener {
	final SharesProductActivity activity;

    SharesProductScrollListener(SharesProductActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// pull-to-refresh only while the list starts at its first item
		if (firstVisibleItem == 0) {
			activity.swipeRefreshLayout.setEnabled(true);
		} else {
			activity.swipeRefreshLayout.setEnabled(false);
		}
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads the next page only when scrolling stops with the last row visible and no page is
        // loading.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1
                && (activity.loadTask == null || activity.loadTask.getStatus() != AsyncTask.Status.RUNNING)) {
            // The footer is removed here; the load task's onPreExecute passes it to
            // updateFooterView.
            UiUtils.removeFooterView(activity.listView, activity.footerView);
            activity.loadData();
        }
	}
}
