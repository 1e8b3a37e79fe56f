/*
 * Submits the order built by buildOrderJson as the data form field to payApiUrl and acts on the
 * state field of the JSON reply. onPreExecute shows the loading dialog and sets autoPay. If the
 * user cancels meanwhile, autoPay is cleared and the reply is ignored. "ok" completes the payment,
 * "fail" and "loginfail" show messages with the latter opening the login page, two
 * external-payment states are parsed into their own objects, and any other state is shown as text.
 */
package com.pridalor.shop;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.services.ShareService;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.ToastUtils;
import com.pridalor.yyt.util.UiUtils;
import com.stats.agent.StatisticsAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Submits the order for payment and handles the result
 * 
 */
class PayStatusTask extends AsyncTask<Void, Void, String> {

	final PayActivity activity;

	PayStatusTask(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... arg0) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("data", activity.buildOrderJson());
		ShareService service = new ShareService();
		return service.post(ApiUrls.payApiUrl, params);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		UiUtils.dismissDialog(activity.loadingDialog);

		try {
			// Returning here also skips the statistics event at the end of the method.
			if (!activity.autoPay) {
				return;
			}
			JSONObject jsonObject = new JSONObject(result);
			String state = jsonObject.getString("state");

			if ("ok".equals(state)) {
				activity.onPaySuccess();
			} else if ("fail".equals(state)) {
				ToastUtils.showMessage(activity.context, "福币支付失败");
			} else if ("loginfail".equals(state)) {
				ToastUtils.showMessage(activity.context, "检测到您的用户密码已经更改，请重新登录后继续购买");
				Bundle extras = new Bundle();
				extras.putString("login_type", "PayActivity");
				activity.openPage(ChoiseLoginActivity.class, extras);
			} else if ("jdpay".equals(state)) {
				// For both external-payment states, the parsed status decides what happens:
				// "expire" lists the expired products in a dialog, and a status equal to the state
				// continues to payment.
				activity.tradeOrder = activity.prefs.parsePayResult(result);
				String returnMsg = activity.tradeOrder.getStatus();
				if ("expire".equals(returnMsg)) {
					ArrayList<Product> items = activity.tradeOrder.getExpiredItems();
					activity.showExpiredDialog(items);
				} else if ("jdpay".equals(returnMsg)) {
					activity.pay();
				}
			} else if ("heepay".equals(state)) {
				activity.session = activity.prefs.parseHeepayResult(result);
				String returnMsg = activity.session.getStatus();
				if ("expire".equals(returnMsg)) {
					ArrayList<Product> items = activity.session.getExpiredItems();
					activity.showExpiredDialog(items);
				} else if ("heepay".equals(returnMsg)) {
					if (activity.autoPay) {
						activity.startWelcome();
					} else {
						ToastUtils.showMessage(activity.context, "您取消了支付");
					}
				}
			} else {
				ToastUtils.showMessage(activity.context, state);
			}
		} catch (Exception e) {
			UiUtils.logException(e);
			ToastUtils.showMessage(activity.context, "支付失败");
		}

		// A statistics event is recorded for any non-empty reply, whatever its state, once the
		// branches above have run.
		if (!TextUtils.isEmpty(result)) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("pay_android_result", "pay_android");
			StatisticsAgent.recordEvent(activity, "pay_android", params, 12000);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		UiUtils.showDialog(activity.loadingDialog);
		activity.autoPay = true;
	}

}
