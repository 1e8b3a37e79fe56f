/*
 * Loads one page of the user's coupon orders and appends it to the activity's list. The request
 * path carries user id, key, the activity's current page and page size. On the UI thread the text
 * is parsed, the rows are appended and the page counter moves on.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.DiscountInfo;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

import java.util.ArrayList;

class DiscountRecordOrderLoadTask extends AsyncTask<Void, Void, String> {
	final DiscountRecordOrderActivity activity;

	DiscountRecordOrderLoadTask(DiscountRecordOrderActivity discountRecordOrderActivity) {
		activity = discountRecordOrderActivity;
	}

	protected String requestOrders(Void... params) {
		String url = ApiUrls.couponOrderUrl + activity.currentUser.getUserId() + "/" + activity.currentUser.getKey() + "/"
		        + activity.page + "/" + activity.pageSize;
		return UiUtils.httpGetText(url);
	}

	protected void showOrders(String result) {
		super.onPostExecute(result);

		UiUtils.dismissDialog(activity.loadingDialog);
		activity.refreshLayout.setRefreshing(false);

		ArrayList<DiscountInfo> records = activity.dataManager.parseOrderList(result);
		if (records != null && records.size() > 0) {
			activity.records.addAll(records);

			activity.adapter.setItems(activity.records);

			// The counter only advances when rows came back, so an empty page is requested again
			// next time.
			activity.page++;
		}
	}

	@Override
	protected String doInBackground(Void... params) {
		return requestOrders(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showOrders(result);
	}
}
