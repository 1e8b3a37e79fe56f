/*
 * Drives paging and pull-to-refresh on the record list from scroll events.
 */
package com.pridalor.shop;

import android.os.AsyncTask;
import android.widget.AbsListView;

import com.pridalor.yyt.util.UiUtils;

class ReceiveRecordScrollListener implements AbsListView.OnScrollListener {
	final ReceiveRecordActivity activity;
	
	ReceiveRecordScrollListener(ReceiveRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Pull-to-refresh is enabled only while the first row is visible, so pulling down in
		// mid-list scrolls instead of refreshing.
		if (firstVisibleItem == 0) {
			activity.refreshLayout.setEnabled(true);
		} else {
			activity.refreshLayout.setEnabled(false);
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			// 判断滚动条滚动到最底部的方式
			if (view.getLastVisiblePosition() == view.getCount() - 1
					&& (activity.loadTask == null || activity.loadTask.getStatus() != AsyncTask.Status.RUNNING)) {
				UiUtils.removeFooterView(activity.listView, activity.footerView);
				activity.loadRecords(); // 加载更多数据
			}
		}
	}
	
}
