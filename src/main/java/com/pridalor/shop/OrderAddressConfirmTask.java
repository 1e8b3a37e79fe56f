/*
 * Sends the selected delivery address for the current product to the confirm-address endpoint and
 * applies the result to OrderProgressActivity. The request path is userId/key/productId/addressId
 * after confirmAddressUrl. On a JSON reply whose state is "ok", the progress status becomes
 * process1 and the view is redrawn. Any other non-empty state is shown to the user as the message
 * text. The loading dialog shown in onPreExecute is dismissed first in onPostExecute.
 */
package com.pridalor.shop;

import android.os.AsyncTask;
import android.view.View;

import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.HttpFetcher;
import com.pridalor.yyt.util.UiUtils;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * Confirms the user`s address
 * 
 */
class OrderAddressConfirmTask extends AsyncTask<Void, Void, String> {

	final OrderProgressActivity activity;;

	OrderAddressConfirmTask(OrderProgressActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... arg0) {
		final StringBuilder builder = new StringBuilder();
		builder.append(ApiUrls.confirmAddressUrl).append(activity.userInfo.getUserId()).append("/").append(activity.userInfo.getKey()).append("/").append(activity.product.getId()).append("/")
				.append(activity.selectedAddress.getAddressId());
		return HttpFetcher.fetchUrlText(builder.toString());
	}

	@Override
	protected void onPostExecute(String value) {
		super.onPostExecute(value);
		UiUtils.dismissDialog(activity.loadingDialog);
		UiUtils.showStateView("none", activity.netErrorView, activity.contentScrollView);
		if (activity.netErrorLayout.getVisibility() == View.GONE) {
			activity.netErrorLayout.setVisibility(View.VISIBLE);
		}

		try {

			// An empty reply, a missing or empty state field and a parse exception all lead to the
			// same failure message.
			if (StringUtils.isEmpty(value)) {
				activity.showMessage("地址确认失败");
			} else {
				JSONObject jsonObject = new JSONObject(value);

				String state = "";
				if (jsonObject.has("state")) {
					state = jsonObject.getString("state");
				}

				if (StringUtils.isEmpty(state)) {
					activity.showMessage("地址确认失败");
				} else {
					if ("ok".equals(state)) {
						activity.progress.setStatus("process1");
						activity.updateView();
					} else {
						activity.showMessage(state);
					}
				}
			}
		} catch (Exception e) {
			// Parse errors are logged and get the same failure message.
			UiUtils.logException(e);
			activity.showMessage("地址确认失败");
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		UiUtils.showDialog(activity.loadingDialog);
	}

}
