/*
 * Asks the upgrade endpoint whether the installed version name is current and turns the JSON
 * answer into a message for the activity's uiHandler. The raw reply travels as the item of a
 * ListResponse. onPostExecute parses it and sends what 4 with the error text, 1 for an optional
 * upgrade, 2 for a forced one, or 3 when no upgrade is needed. loadingDialog7 is shown before the
 * request and dismissed when it returns.
 */
package com.pridalor.shop;

import android.os.AsyncTask;
import android.os.Message;

import com.pridalor.yyt.entity.ListResponse;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.HttpFetcher;
import com.pridalor.yyt.util.UiUtils;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

class OthersUpdateCheckTask extends AsyncTask<Void, Void, ListResponse<String>> {

	final OthersActivity activity;

	OthersUpdateCheckTask(OthersActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ListResponse<String> doInBackground(Void... params) {
		String response = HttpFetcher.fetchUrlText(ApiUrls.checkUpgradeUrl + UiUtils.getVersionName(activity));
		ListResponse<String> result = new ListResponse<String>();
		result.setItem(response);
		return result;
	}

	@Override
	protected void onPostExecute(ListResponse<String> result) {
		super.onPostExecute(result);
		if (activity.loadingDialog7.isShowing()) {
			activity.loadingDialog7.dismiss();
		}
		// An empty reply sends no message, so the user gets no feedback beyond the dialog closing.
		if (StringUtils.isNotEmpty(result.getItem())) {
			String isUpgrade = "";
			String isEnforce = "";
			String upgradeInfo = "";
			try {
				Message msg = activity.uiHandler.obtainMessage();
				JSONObject jsonObject = new JSONObject(result.getItem());
				String error = "";
				if (jsonObject.has("error")) {
					error = jsonObject.getString("error");
				}
				// A non-empty error field wins over the upgrade fields, which are then never read.
				if (StringUtils.isNotEmpty(error)) {
					msg.what = 4;
					msg.obj = jsonObject.getString("error");
					activity.uiHandler.sendMessage(msg);
				} else {
					if (jsonObject.has("IsUpgrade")) {
						isUpgrade = jsonObject.getString("IsUpgrade");
					}
					if (jsonObject.has("IsEnforce")) {
						isEnforce = jsonObject.getString("IsEnforce");
					}
					if (jsonObject.has("UpgradeInfo")) {
						upgradeInfo = jsonObject.getString("UpgradeInfo");
					}
					// For IsUpgrade "true" with IsEnforce neither "true" nor "false", what keeps
					// the obtained default of 0, yet the message is still sent. An IsUpgrade other
					// than "true" or "false" sends nothing.
					if ("true".equals(isUpgrade)) {
						if ("false".equals(isEnforce)) {
							msg.what = 1;
						} else if ("true".equals(isEnforce)) {
							msg.what = 2;
						}
						msg.obj = upgradeInfo;
						activity.uiHandler.sendMessage(msg);
					} else if ("false".equals(isUpgrade)) {
						msg.what = 3;
						activity.uiHandler.sendMessage(msg);
					}
				}
			} catch (Exception e) {
				UiUtils.logException(e);
			}
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!activity.loadingDialog7.isShowing()) {
			activity.loadingDialog7.show();
		}
	}

}
