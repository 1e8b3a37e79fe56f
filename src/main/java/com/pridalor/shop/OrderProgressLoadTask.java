/*
 * Fetches the trade progress for the current product and fills OrderProgressActivity's progress
 * and address list from the reply. The URL is tradeProgressUrl followed by userId/key/productId.
 * dataManager.parseAddressResult turns the text into the progress object, which updateView then
 * renders in every case.
 */
package com.pridalor.shop;

import android.os.AsyncTask;
import android.view.View;

import com.pridalor.yyt.entity.Address;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.HttpFetcher;
import com.pridalor.yyt.util.UiUtils;

/**
 * Loads the order progress
 * 
 */
class OrderProgressLoadTask extends AsyncTask<Void, Void, String> {

	final OrderProgressActivity activity;

	OrderProgressLoadTask(OrderProgressActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... arg0) {
		final StringBuilder builder = new StringBuilder();
		builder.append(ApiUrls.tradeProgressUrl).append(activity.userInfo.getUserId()).append("/").append(activity.userInfo.getKey()).append("/").append(activity.product.getId());
		return HttpFetcher.fetchUrlText(builder.toString());
	}

	@Override
	protected void onPostExecute(String value) {
		super.onPostExecute(value);
		UiUtils.dismissDialog(activity.loadingDialog);
		activity.progress = activity.dataManager.parseAddressResult(value);
		if (activity.progress.getAddresses() != null && activity.progress.getAddresses().size() > 0) {
			UiUtils.showStateView("none", activity.netErrorView, activity.contentScrollView);
			if (activity.netErrorLayout.getVisibility() == View.GONE) {
				activity.netErrorLayout.setVisibility(View.VISIBLE);
			}

			// Addresses flagged "Y" are the default ones and are added first.
			for (Address address : activity.progress.getAddresses()) {
				if ("Y".equals(address.getDefaultFlag())) {
					activity.addresses.add(address);
				}
			}

			// With exactly one address, the whole list is appended as well, so that address is
			// present even when it carries no default flag.
			if (activity.progress.getAddresses().size() == 1) {
				activity.addresses.addAll(activity.progress.getAddresses());
			}
		} else {
			// With no addresses, the list is set to null rather than emptied, and updateView
			// receives it that way.
			activity.addresses = null;
		}

		activity.updateView();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		UiUtils.showDialog(activity.loadingDialog);
	}

}
