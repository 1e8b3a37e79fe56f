/*
 * Loads one page of newest-announced products in the background and appends it to the activity's
 * list. The URL is built from pageNumber2 and pageSize. A non-empty page is appended to items and
 * pushed to listAdapter with the stored movie_time and service_time preferences, and pageNumber2
 * is advanced so the next run fetches the following page. Before each run, earlier data tasks are
 * cancelled and running product countdown timers are stopped.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.ListResponse;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

/**
 * 获取最新开奖数据
 */
class NewestAnnouncedLoadTask extends AsyncTask<Void, Void, ListResponse<Product>> {

	final NewestAnnouncedActivity activity;

	NewestAnnouncedLoadTask(NewestAnnouncedActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ListResponse<Product> doInBackground(Void... params) {
		final String url = ApiUrls.wbpUrl + activity.pageNumber2 + "/" + activity.pageSize;
		return activity.dataManager.parseHomeRecords(UiUtils.httpGetText(url));
	}

	@Override
	protected void onPostExecute(ListResponse<Product> result) {
		super.onPostExecute(result);
		activity.swipeRefreshLayout.setRefreshing(false);
		UiUtils.dismissDialog(activity.loadingDialog5);
		// An empty or failed page removes the header view from the list and leaves the page number
		// unchanged.
		if (result != null && result.getList() != null && result.getList().size() > 0) {
			UiUtils.showStateView("none", activity.footerView, activity.swipeRefreshLayout);
			activity.items.addAll(result.getList());
			String movieTime = activity.preferences.getString("movie_time", "0");
			String serviceTime = activity.preferences.getString("service_time", "0");
			activity.listAdapter.updateItems(activity.items, movieTime, serviceTime);
			activity.pageNumber2++;
		} else {
			activity.listView.removeLoadMoreView(activity.headerView);
		}

		// The empty state appears only when nothing has been loaded at all, so a later empty page
		// keeps earlier results on screen.
		if (activity.items == null || activity.items.size() == 0) {
			UiUtils.showStateView("empty", activity.footerView, activity.swipeRefreshLayout);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.cancelDataTasks();

		if (activity.items != null || activity.items.size() > 0) {
			for (int i = 0; i < activity.items.size(); i++) {
				Product product = activity.items.get(i);
				// Clearing both the timer and the started flag leaves each product ready for a new
				// countdown.
				if (product.getCountDownTimer() != null) {
					product.getCountDownTimer().cancel();
					product.setCountDownTimer(null);
					product.setCountdownStarted(false);
				}
			}
		}
	}
}
