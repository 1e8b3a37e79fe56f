/*
 * Asks the server to send a verification code to a phone number and turns the reply into a message
 * for the forgotten-password handler. A loading dialog covers the request. On the UI thread the
 * dialog is closed and the JSON is read. A state of "ok" posts code 3 with the key as token. Any
 * other non-empty state posts code 4 with that state as the error text. Everything else posts code
 * 4 with an empty string.
 */
package com.pridalor.shop;

import android.os.AsyncTask;
import android.os.Message;

import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

class ForgetPasswordSendCodeTask extends AsyncTask<Void, Void, String> {
	final ForgetPasswordActivity activity;
	private final String phone;
	
	ForgetPasswordSendCodeTask(ForgetPasswordActivity forgetPasswordActivity, String phone) {
		activity = forgetPasswordActivity;
		this.phone = phone;
	}

	protected String requestCode(Void... params) {
		String json = null;
		String url = ApiUrls.sendCodeUrl + phone;
		try {
			json = UiUtils.httpGetText(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	protected void onCodeResult(String result) {
		super.onPostExecute(result);
		
		Message message = Message.obtain();
		// The dialog is closed first so that it goes away on every outcome below.
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		
		if (StringUtils.isNotEmpty(result)) {
			try {
				JSONObject json = new JSONObject(result);
				String state = "";
				String token = "";
				
				if (json.has("state")) {
					state = json.getString("state");
				}
				
				if (json.has("key")) {
					token = json.getString("key");
				}
				
				if (StringUtils.isNotEmpty(state) && "ok".equals(state)) {
					message.what = 3;
					message.obj = token;
					activity.handler.sendMessage(message);
				} else if (StringUtils.isNotEmpty(state) && !"ok".equals(state)) {
					message.what = 4;
					message.obj = state;
					activity.handler.sendMessage(message);
				} else {
					// With no state field, the empty error makes the handler show its generic
					// failure text.
					message.what = 4;
					message.obj = "";
					activity.handler.sendMessage(message);
				}
			} catch (Exception e) {
				UiUtils.logException(e);
				message.what = 4;
				message.obj = "";
				activity.handler.sendMessage(message);
			}
		} else {
			message.what = 4;
			message.obj = "";
			activity.handler.sendMessage(message);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		if (!activity.loadingDialog.isShowing()) {
			activity.loadingDialog.show();
		}
	}

	@Override
	protected String doInBackground(Void... params) {
		return requestCode(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onCodeResult(result);
	}
}
