/*
 * Asks the server to send a verification code to the user's phone. On success it starts a
 * 60-second resend countdown, shows a masked phone number and stores the returned key in
 * unusedText. The code check task later reads that key, so this request must succeed before a code
 * can be checked.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

class SendVerifyCodeTask extends AsyncTask<Void, Void, String> {

	final UpdatePasswordActivity activity;

	SendVerifyCodeTask(UpdatePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		return requestVerifyCode(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleVerifyCodeResult(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!activity.loadingDialog.isShowing()) {
			activity.loadingDialog.show();
		}
	}

	protected String requestVerifyCode(Void... params) {
		// The request path ends with the current user's signature.
		String updateUrl = ApiUrls.sendCodeV2Url + activity.currentUser7.getSignature();
		return UiUtils.httpGetText(updateUrl);
	}

	protected void handleVerifyCodeResult(String result) {
		super.onPostExecute(result);
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		try {
			JSONObject json = new JSONObject(result);
			String state = json.getString("state");
			if ("ok".equals(state)) {
				activity.sendTipView.setText("已发送验证码到手机号码");
				// 60 * 1000 ms with a 1000 ms interval gives one tick per second for a minute.
				activity.codeTimer = new VerifyCountDownTimer(activity, 60 * 1000, 1000);
				activity.codeTimer.start();
				if (StringUtils.isNotEmpty(activity.phone) && activity.phone.length() > 5) {
					// For a phone of 12345678901 this builds 123 + **** + 8901, hiding the digits
					// at index 3 to 6.
					activity.hintText.setText(new StringBuffer(activity.phone.substring(0, 3)).append("****").append(activity.phone.substring(7)).toString());
				} else {
					activity.hintText.setText("");
				}
				activity.unusedText = json.getString("key");
			} else {
				if (StringUtils.isNotEmpty(state)) {
					activity.showMessage(state);
					activity.sendTipView.setText("验证码获取失败");
				} else {
					activity.showMessage("验证码获取失败");
					activity.sendTipView.setText("验证码获取失败");
				}
			}
		} catch (Exception e) {
			activity.showMessage("验证码获取失败");
			activity.sendTipView.setText("验证码获取失败");
		}
	}

}
