/*
 * Reloads the user's profile from updateUserUrl + userId/key, caches it and closes the activity.
 * onPreExecute shows the loading dialog if it is not already showing. onPostExecute dismisses the
 * dialog and ignores an empty or null reply. Otherwise it parses the reply with
 * session.parseUserInfo.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.HttpFetcher;

import org.apache.commons.lang3.StringUtils;

class DiscountOrderSaveTask extends AsyncTask<Void, Void, String> {

    final DiscountOrderActivity activity;

    DiscountOrderSaveTask(DiscountOrderActivity activity) {
        this.activity = activity;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        if (!activity.loadingDialog.isShowing()) {
            activity.loadingDialog.show();
        }
    }

    protected String buildSaveUrl(Void... unused) {
        String url;
        url = ApiUrls.updateUserUrl + activity.user.getUserId() + "/" + activity.user.getKey();
        return HttpFetcher.fetchUrlText(url);
    }

    protected void saveAddress(String result) {
        super.onPostExecute(result);
        if (activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
        if (StringUtils.isEmpty(result)) {
            return;
        } else {
            UserProfile profile = activity.session.parseUserInfo(result);
            if (profile != null) {
                // The current key and password are copied onto the parsed profile before
                // activity.cache.updateUser. A null profile leaves the activity open.
                profile.setKey(activity.user.getKey());
                profile.setPassword(activity.user.getPassword());
                activity.cache.updateUser(profile);
                activity.finish();
            }
        }

    }

    @Override
    protected String doInBackground(Void... unused) {
        return buildSaveUrl(unused);
    }

    @Override
    protected void onPostExecute(String result) {
        saveAddress(result);
    }
}
