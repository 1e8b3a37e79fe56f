/*
 * Checks the code the user entered against the server, using the key from the send-code request.
 * On success it stores the new key returned by the server in unusedText for the password update.
 * It then hides the code entry area, inflates the password entry area and wires watchers onto its
 * two fields.
 */
package com.pridalor.shop;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

class VerifyCodeCheckTask extends AsyncTask<Void, Void, String> {

	final UpdatePasswordActivity activity;
	
	VerifyCodeCheckTask(UpdatePasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected String doInBackground(Void... params) {
		return requestVerifyCheck(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleVerifyCheckResult(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!activity.loadingDialog.isShowing()) {
			activity.loadingDialog.show();
		}
	}
	
	protected String requestVerifyCheck(Void... params) {
		// The path joins the entered code and the current key.
		String verifyUrl = ApiUrls.verifyCodeUrl + activity.code + "/" + activity.unusedText;
		return UiUtils.httpGetText(verifyUrl);
	}
	
	protected void handleVerifyCheckResult(String result) {
		super.onPostExecute(result);
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		try {
			JSONObject json = new JSONObject(result);
			String state = json.getString("state");
			if ("ok".equals(state)) {
				// The key is replaced here, so the password request uses the key from this check
				// rather than the one from sending the code.
				activity.unusedText = json.getString("key");
				activity.contentStub.setVisibility(View.GONE);
				activity.bottomStub.inflate();
				// These lookups must follow inflate, because the views exist in the hierarchy only
				// after the stub is inflated.
				activity.passwordEdit = (EditText) activity.findViewById(R.id.field_password);
				activity.confirmEdit = (EditText) activity.findViewById(R.id.field_confirm);
				activity.submitButton = (Button) activity.findViewById(R.id.btn_submit);
				// Ids 1 and 2 tell each watcher which filled flag to set.
				activity.passwordEdit.addTextChangedListener(new FieldTextWatcher2(activity, 1));
				activity.confirmEdit.addTextChangedListener(new FieldTextWatcher2(activity, 2));
			} else if (StringUtils.isNotEmpty(state)) {
				activity.showMessage(state);
			} else {
				activity.showMessage("验证码验证失败");
			}
		} catch (Exception e) {
			activity.showMessage("验证码验证失败");
		}
	}
	
}
