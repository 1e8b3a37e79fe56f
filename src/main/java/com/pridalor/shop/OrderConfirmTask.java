/*
 * Posts a confirm-trade request for the current product and, on success, records the delivery
 * company and receive time before moving the order to process3. The URL is tradeProgressUrl2 plus
 * userId/key/productId/confirmtrade. The reply is read as JSON. State "ok" copies the nested
 * company object's name, code and money into a Company, stores it and the receive time on
 * progress, then updates the view. Any other non-empty state is shown as the message.
 */
package com.pridalor.shop;

import android.os.AsyncTask;
import android.view.View;

import com.pridalor.yyt.entity.Company;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.HttpFetcher;
import com.pridalor.yyt.util.UiUtils;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * Confirms the trade
 * 
 */
class OrderConfirmTask extends AsyncTask<Void, Void, String> {

	final OrderProgressActivity activity;

	OrderConfirmTask(OrderProgressActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... arg0) {
		final StringBuilder builder = new StringBuilder();
		builder.append(ApiUrls.tradeProgressUrl2).append(activity.userInfo.getUserId()).append("/").append(activity.userInfo.getKey()).append("/").append(activity.product.getId()).append("/")
				.append("confirmtrade");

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
			// An empty reply shows the same generic confirm failure message as a missing state or
			// a parse error.
			if (StringUtils.isEmpty(value)) {
				activity.showMessage("确认失败");
			} else {
				JSONObject jsonObject = new JSONObject(value);

				String state = "";
				if (jsonObject.has("state")) {
					state = jsonObject.getString("state");
				}

				if (StringUtils.isEmpty(state)) {
					activity.showMessage("确认失败");
				} else {
					if ("ok".equals(state)) {
						// The company object is optional. Without it, the existing company on
						// progress is kept and only the receive time and status change.
						JSONObject companyJson = null;
						if (jsonObject.has("company")) {
							companyJson = jsonObject.getJSONObject("company");
						}

						if (companyJson != null) {
							Company company = new Company();
							String company_name = "";
							// Each missing company field defaults to an empty string, so this
							// parse never passes null to the Company setters.
							if (companyJson.has("company")) {
								company_name = companyJson.getString("company");
							}
							company.setName(company_name);

							String company_code = "";
							if (companyJson.has("company_code")) {
								company_code = companyJson.getString("company_code");
							}
							company.setCode(company_code);

							String company_money = "";
							if (companyJson.has("company_money")) {
								company_money = companyJson.getString("company_money");
							}
							company.setMoney(company_money);
							activity.progress.setCompany(company);
						}
						// A reply without receive_time stores an empty string rather than leaving
						// the old value.
						activity.progress.getLogistics().setReceiveTime(jsonObject.has("receive_time") ? jsonObject.getString("receive_time") : "");
						activity.progress.setStatus("process3");
						activity.updateView();
					} else {
						activity.showMessage(state);
					}
				}
			}
		} catch (Exception e) {
			UiUtils.logException(e);
			activity.showMessage("确认失败");
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		UiUtils.showDialog(activity.loadingDialog);
	}

}
