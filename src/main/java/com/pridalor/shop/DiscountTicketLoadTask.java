/*
 * Loads a page of the user's coupons and shows it in the activity's list. onPreExecute shows the
 * loading dialog, and doInBackground requests the page by user id, key, page and page size and
 * parses it through the data manager. onPostExecute closes the dialog and, when a list came back,
 * hands it to the adapter.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.DiscountInfo;
import com.pridalor.yyt.entity.ListResponse;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

class DiscountTicketLoadTask extends AsyncTask<Void, Void, ListResponse<DiscountInfo>> {
	final DiscountTicketActivity activity;

	DiscountTicketLoadTask(DiscountTicketActivity discountTicketActivity) {
		activity = discountTicketActivity;
	}

	protected ListResponse<DiscountInfo> loadTickets(Void... params) {
		String url = ApiUrls.myCouponUrl + activity.currentUser.getUserId() + "/" + activity.currentUser.getKey() + "/"
		        + activity.page + "/" + activity.pageSize;
		String result = UiUtils.httpGetText(url);
		return activity.dataManager.parseGoodsDetails(result);
	}

	protected void showTickets(ListResponse<DiscountInfo> response) {
		super.onPostExecute(response);

		UiUtils.dismissDialog(activity.loadingDialog);

		// Items are replaced, not appended, and this task does not advance the page number.
		if (response != null && response.getList() != null) {
			activity.adapter.setItems(response.getList());
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		UiUtils.showDialog(activity.loadingDialog);
	}

	@Override
	protected ListResponse<DiscountInfo> doInBackground(Void... params) {
		return loadTickets(params);
	}

	@Override
	protected void onPostExecute(ListResponse<DiscountInfo> result) {
		showTickets(result);
	}
}
