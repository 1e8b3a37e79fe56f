/*
 * Submits a share order in three steps. Before running, it shows the activity's loading dialog
 * with a cancel hook. In the background it posts the content, image list and coordinates to the
 * add-show-order endpoint. On the main thread it reads the JSON state and reports the result.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

class PublishShareOrderTask extends AsyncTask<Void, Void, String> {
	final PublishShareOrderActivity activity;
	
	PublishShareOrderTask(PublishShareOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		UiUtils.showDialog(activity.loadingDialog);
		// The cancel listener is attached to the dialog, so cancelling the dialog stops the
		// activity's text tasks.
		activity.loadingDialog.setOnCancelListener(new PublishShareOrderCancelListener(this));
	}

	protected String submitOrder(Void... arg0) {
		// The URL appends user id, key and product id separated by slashes, for example the base
		// followed by 42/abc/7.
		String url = new StringBuilder(String.valueOf(ApiUrls.addShowOrderUrl)).append(activity.appSettings.getUserId()).append("/")
				.append(activity.appSettings.getKey()).append("/")
				.append(activity.product.getProductId()).toString();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("content", activity.content);
		//远程放在图片服务器的url路径
		String img = activity.imagesJson.substring(0, activity.imageIds.length() - 1);
		params.put("img", img);
		params.put("longitude", activity.longitude);
		params.put("latitude", activity.latitude);
		return activity.shareService.post(url, params);
	}

	@Override
	protected String doInBackground(Void... params) {
		return submitOrder(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onSubmitResult(result);
	}

	/**
	 * An empty reply or a missing state shows a failure message. State ok shows success and closes
	 * the activity, and any other state text is shown to the user as is. A JSON parse error is
	 * only logged.
	 */
	protected void onSubmitResult(String result) {
		super.onPostExecute(result);
		UiUtils.dismissDialog(activity.loadingDialog);
		try {
			if (StringUtils.isEmpty(result)) {
				activity.showMessage("发布失败");
				return;
			} else {
				JSONObject jsonObj = new JSONObject(result);
				String code = "";
				if (jsonObj.has("state")) {
					code = jsonObj.getString("state");
				}
				if (StringUtils.isEmpty(code)) {
					activity.showMessage("发布失败");
				} else if ("ok".equals(code)) {
					activity.showMessage("发布成功");
					activity.finish();
				} else {
					activity.showMessage(code);
				}
			}
		} catch (Exception e) {
			UiUtils.logException(e);
		}
	}
	
}
