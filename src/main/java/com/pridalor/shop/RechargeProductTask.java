/*
 * Refreshes the stored user profile from the server using the user's id and key, then closes the
 * recharge screen. The loading dialog is shown only if it is not already visible, and it is
 * dismissed once the reply arrives; an empty reply or a null parse result leaves the screen open.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.HttpFetcher;

import org.apache.commons.lang3.StringUtils;

class RechargeProductTask extends AsyncTask<Void, Integer, String> {

    final RechargeActivity activity;

    RechargeProductTask(RechargeActivity activity) {
        this.activity = activity;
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
        String url = ApiUrls.updateUserUrl + activity.user.getUserId() + "/" + activity.user.getKey();
        return HttpFetcher.fetchUrlText(url);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        if (!StringUtils.isEmpty(result)) {
            UserProfile me = activity.dataManager.parseUser(result);
            if (null != me) {
                // Key and birthday are copied from the local user onto the parsed profile before
                // storing, so those two values come from the device rather than from the reply.
                me.setKey(activity.user.getKey());
                me.setBirthday(activity.user.getBirthday());
                activity.userStore.updateUser(me);
                activity.finish();
            }
        }
    }

}
