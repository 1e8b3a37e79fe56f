/*
 * Sends the new password, together with the key held in unusedText, to the server and reports the
 * outcome. On success it shows a confirmation and calls resendSmsCode on the activity. Any failure
 * shows the server's state text or a generic retry message.
 */
package com.pridalor.shop;

import android.net.Uri;
import android.os.AsyncTask;

import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

class UpdatePasswordTask extends AsyncTask<Void, Void, String> {

	final UpdatePasswordActivity activity;

	UpdatePasswordTask(UpdatePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		return requestPasswordUpdate(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handlePasswordResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!activity.loadingDialog.isShowing()) {
			activity.loadingDialog.show();
		}
	}
	
	protected String requestPasswordUpdate(Void... params) {
		// Uri.encode escapes characters such as '/' and spaces, so the password stays one path
		// segment; unusedText holds the key set by the code check task.
		String pwdUrl = ApiUrls.exchangePwdUrl + Uri.encode(activity.password) + "/" + activity.unusedText;
		return UiUtils.httpGetText(pwdUrl);
	}

	protected void handlePasswordResult(String result) {
		super.onPostExecute(result);
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		String state = "";
		// A null or non-JSON result, or one without a state, falls to the catch and shows the
		// generic message.
		try {
			JSONObject json = new JSONObject(result);
			state = json.getString("state");
			if ("ok".equals(state)) {
				activity.showMessage("密码修改成功");
				activity.resendSmsCode();
			} else if (StringUtils.isEmpty(state)) {
				activity.showMessage("密码修改失败，请稍后重试");
			} else {
				activity.showMessage(state);
			}
		} catch(Exception e) {
			activity.showMessage("密码修改失败，请稍后重试");
		}
	}

}
