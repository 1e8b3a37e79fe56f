/*
 * Refreshes the stored user's profile from the server during launch, then opens the main screen.
 * The fetched profile keeps the stored user's key and birthday before it replaces the stored user,
 * and the activity then re-reads the user from the store.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.HttpFetcher;

import org.apache.commons.lang3.StringUtils;

class LaunchUserInfoLoadTask extends AsyncTask<Void, Void, String> {
	final LaunchActivity activity;
	
	LaunchUserInfoLoadTask(LaunchActivity launchActivity) {
		activity = launchActivity;
	}

	protected String requestUserInfo(Void... params) {
		String url = ApiUrls.updateUserUrl + activity.user.getUserId() + "/" + activity.user.getKey();
		return HttpFetcher.fetchUrlText(url);
	}

	protected void onUserInfoResult(String result) {
		super.onPostExecute(result);
		
		if (StringUtils.isNotEmpty(result)) {
			UserProfile user = activity.dataManager.parseUserInfo(result);
			if (user != null) {
				user.setKey(activity.user.getKey());
				user.setBirthday(activity.user.getBirthday());

				activity.userStore.updateUser(user);
				activity.user = activity.userStore.queryUser();
			}
		}
		
		// Navigation happens whether or not the refresh worked, so a failed request never blocks
		// launch.
		activity.navigateTo(MainActivity.class, null);
		activity.finish();
	}

	@Override
	protected String doInBackground(Void... params) {
		return requestUserInfo(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onUserInfoResult(result);
	}
}
