/*
 * Sends the phone, verification code and new password to the server and reports the outcome to the
 * forgotten-password handler as message 5. Only the new password is URL-encoded as a path segment;
 * the phone and code go in as they are.
 */
package com.pridalor.shop;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Message;

import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

import org.json.JSONObject;

class ForgetPasswordResetTask extends AsyncTask<Void, Void, String> {
	final ForgetPasswordActivity activity;

	private final String phone;
	private final String verifyCode;
	private final String newPassword;

	ForgetPasswordResetTask(ForgetPasswordActivity forgetPasswordActivity, String phone, String verifyCode,
	        String newPassword) {
		activity = forgetPasswordActivity;

		this.phone = phone;
		this.verifyCode = verifyCode;
		this.newPassword = newPassword;
	}

	protected String requestReset(Void... params) {
		String json = null;
		String url = ApiUrls.checkCodeUrl + phone + "/" + verifyCode + "/" + Uri.encode(newPassword);
		// Any exception from the request is printed and leaves the result null.
		try {
			json = UiUtils.httpGetText(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	protected void onResetResult(String result) {
		super.onPostExecute(result);

		// A result that is not valid JSON is reported as a fixed failure text instead. A reply
		// without a state field sends an empty string, which the handler's code 5 ignores.
		try {
			JSONObject json = new JSONObject(result);
			Message message = Message.obtain();
			String state = "";

			if (json.has("state")) {
				state = json.getString("state");
			}

			message.obj = state;
			message.what = 5;
			activity.handler.sendMessage(message);
		} catch (Exception e) {
			UiUtils.logException(e);
			Message message = Message.obtain();
			message.obj = "密码修改失败，请稍后重试";
			message.what = 5;
			activity.handler.sendMessage(message);
		}
	}

	@Override
	protected String doInBackground(Void... params) {
		return requestReset(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onResetResult(result);
	}
}
