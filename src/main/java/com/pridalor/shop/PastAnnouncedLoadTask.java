/*
 * Loads one page of ten winner records for productId and appends them to announcedList. A
 * non-empty page is shown through announcedAdapter and advances page, so the next call asks for
 * the following ten. An empty or failed page removes the footer view, and the empty state appears
 * only when the list holds nothing.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.AddressInfo;
import com.pridalor.yyt.entity.ListResponse;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

class PastAnnouncedLoadTask extends AsyncTask<Void, Void, ListResponse<AddressInfo>> {

	final PastAnnouncedActivity activity;

	PastAnnouncedLoadTask(PastAnnouncedActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ListResponse<AddressInfo> doInBackground(Void... params) {
		// The fixed 10 in the path is the page size, and it matches the ten-per-page step of page.
		String url = ApiUrls.historyItemUrl + activity.page + "/10/" + activity.productId;
		String response = UiUtils.httpGetText(url);
		return activity.dataManager.parseWinnerPage(response);
	}

	@Override
	protected void onPostExecute(ListResponse<AddressInfo> result) {
		super.onPostExecute(result);
		if (activity.loadingDialog8.isShowing()) {
			activity.loadingDialog8.dismiss();
		}
		activity.swipeRefreshLayout.setRefreshing(false);
		if (result != null && result.getList() != null && result.getList().size() > 0) {
			UiUtils.showStateView("none", activity.emptyView, activity.swipeRefreshLayout);
			activity.announcedList.addAll(result.getList());
			activity.announcedAdapter.setItems(activity.announcedList);
			activity.page++;
		} else {
			activity.listView.removeFooterView(activity.footerView);
		}

		if (activity.announcedList == null || activity.announcedList.size() == 0) {
			UiUtils.showStateView("empty", activity.emptyView, activity.swipeRefreshLayout);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The footer is updated for the page about to load before older data tasks are cancelled.
		UiUtils.updateFooterView(activity.listView, activity.footerView, activity.page);
		activity.cancelDataTasks();
	}

}
