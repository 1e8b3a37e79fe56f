/*
 * Loads the user's purchase record for one product and shows how many times they bought in, along
 * with their records. The request carries user id, key and product id. On the UI thread, the
 * parsed item fills the count text and a new GroupAdapter built from the records and the product's
 * winner code.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.adapter.GroupAdapter;
import com.pridalor.yyt.entity.ListResponse;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.HttpFetcher;
import com.pridalor.yyt.util.UiUtils;

class JoinDetailsLoadTask extends AsyncTask<Void, Void, ListResponse<Product>> {
	final JoinDetailsActivity activity;

	JoinDetailsLoadTask(JoinDetailsActivity joinDetailsActivity) {
		activity = joinDetailsActivity;
	}

	protected ListResponse<Product> loadJoinDetails(Void... params) {
		String url = ApiUrls.userBuyDetailUrl + activity.user.getUserId() + "/" + activity.user.getKey() + "/"
		        + activity.product.getId();
		String content = HttpFetcher.fetchUrlText(url);
		return activity.dataManager.parseLotteryResult(content);
	}

	protected void showJoinDetails(ListResponse<Product> response) {
		super.onPostExecute(response);

		Product product = response.getItem();

		activity.joinCountText.setText("本次您一共购买了" + product.getJoinTimes() + "次");

		activity.records = product.getRecords();

		String openState = product.getWinnerCode();
		activity.adapter = new GroupAdapter(activity, activity.records, openState);
		activity.listView.setFocusable(false);
		activity.listView.setAdapter(activity.adapter);
		
		// The dialog opened in onPreExecute closes only after the list is set up.
		UiUtils.dismissDialog(activity.loadingDialog4);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		UiUtils.showDialog(activity.loadingDialog4);
	}

	@Override
	protected ListResponse<Product> doInBackground(Void... params) {
		return loadJoinDetails(params);
	}

	@Override
	protected void onPostExecute(ListResponse<Product> result) {
		showJoinDetails(result);
	}
}
