/*
 * Fetches the user's profile from the server in the background, saves it to the local user store
 * and closes the password activity. The loading dialog is shown before the request and dismissed
 * when the result arrives.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.HttpFetcher;

import org.apache.commons.lang3.StringUtils;

class ReloadUserTask extends AsyncTask<Void, Void, String> {
	
	final UpdatePasswordActivity activity;

	
	ReloadUserTask(UpdatePasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected String doInBackground(Void... params) {
		return requestUserInfo(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleUserInfoResult(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!activity.loadingDialog.isShowing()) {
			activity.loadingDialog.show();
		}
	}

	
	protected String requestUserInfo(Void... params) {
		// The request path is the user id followed by the key, both taken from currentUser7.
		String getUserUrl = ApiUrls.updateUserUrl + activity.currentUser7.getUserId() + "/" + activity.currentUser7.getKey();
		return HttpFetcher.fetchUrlText(getUserUrl);
	}
	
	protected void handleUserInfoResult(String result) {
		super.onPostExecute(result);
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		if (StringUtils.isNotEmpty(result)) {
			UserProfile user = activity.dataManager.parseUser(result);
			if (user != null) {
				// The key and birthday are copied from the current user onto the parsed profile
				// before saving, so the stored record keeps them.
				user.setKey(activity.currentUser7.getKey());
				user.setBirthday(activity.currentUser7.getBirthday());
				activity.userStore.updateUser(user);
				activity.currentUser7 = activity.userStore.queryUser();
			}
		}
		// The activity closes on every outcome, including an empty result or a parse that yields
		// null.
		activity.finish();
	}

}
