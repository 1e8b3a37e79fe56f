/*
 * Refreshes the stored user profile and then the coupons. The reply from updateUserUrl is parsed
 * by prefs.parseUserInfo. The parsed profile receives the current key and birthday before it is
 * written to the database and read back as the new userInfo.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.HttpFetcher;

import org.apache.commons.lang3.StringUtils;

class PayInfoLoadTask extends AsyncTask<Void, Void, String> {

	final PayActivity activity;

	PayInfoLoadTask(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... arg0) {
		String url = ApiUrls.updateUserUrl + activity.userInfo.getUserId() + "/" + activity.userInfo.getKey();
		return HttpFetcher.fetchUrlText(url);
	}

	@Override
	protected void onPostExecute(String value) {
		super.onPostExecute(value);
		// An empty reply or a profile that fails to parse leaves userInfo and the coupons
		// unchanged.
		if (!StringUtils.isEmpty(value)) {
			UserProfile profile = activity.prefs.parseUserInfo(value);
			if (profile != null) {
				profile.setKey(activity.userInfo.getKey());
				profile.setBirthday(activity.userInfo.getBirthday());
				activity.database.updateUser(profile);
				activity.userInfo = activity.database.queryUser();
				activity.refreshCoupons();
			}
		}
	}

}
