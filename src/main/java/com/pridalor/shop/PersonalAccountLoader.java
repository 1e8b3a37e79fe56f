/*
 * Refreshes the signed-in user's profile in the background and fills the account screen with it.
 * onPreExecute shows the loading dialog, and doInBackground fetches the profile text from a URL
 * built from the user's id and key. onPostExecute hides the dialog, parses the reply, saves it to
 * the user store, and rebinds the header, avatar, name and counters from the re-read record.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.HttpFetcher;
import com.pridalor.yyt.util.ImageLoaderHelper;
import com.pridalor.yyt.util.UiUtils;

import org.apache.commons.lang3.StringUtils;

class PersonalAccountLoader extends AsyncTask<Void, Void, String> {

    final PersonalAccountActivity activity;

    PersonalAccountLoader(PersonalAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        // With no signed-in user nothing is fetched and null is returned, which onPostExecute
        // skips just like an empty reply.
        return activity.currentUser != null
                ? HttpFetcher.fetchUrlText(ApiUrls.updateUserUrl + activity.currentUser.getUserId() + "/"
                        + activity.currentUser.getKey())
                : null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        UiUtils.dismissDialog(activity.loadingDialog);
        
        if (!StringUtils.isEmpty(result)) {
            UserProfile user = activity.dataManager.parseUser(result);
            if (user != null) {
                // Key and birthday are copied from the record held before the fetch, so the saved
                // user keeps those values whatever the reply holds.
                user.setKey(activity.currentUser.getKey());
                user.setBirthday(activity.currentUser.getBirthday());
                activity.userStore.updateUser(user);
                // The user is re-read from the store so the screen shows what was saved, not the
                // parsed object.
                activity.currentUser = activity.userStore.queryUser();
                UiUtils.bindUserHeader(activity.currentUser, activity, activity.vipImage, activity.leftButton, activity.rightButton, activity.balanceText);
                if (activity.currentUser != null && StringUtils.isNotEmpty(activity.currentUser.getUserId())) {
                    // The avatar image address is read from the email field.
                    ImageLoaderHelper.displayImage(activity, activity.avatarImage, activity.currentUser.getEmail());
                    if (StringUtils.isNotEmpty(activity.currentUser.getMobile())) {
                        activity.nameText.setText(activity.currentUser.getMobile());
                    } else {
                        // Masks the middle digits of the number
                        StringBuffer sb = new StringBuffer();
                        // With no mobile number the signature is shown masked, for example
                        // 13812345678 becomes 138****5678. It needs at least 7 characters, or
                        // substring throws.
                        sb.append(activity.currentUser.getSignature().substring(0, 3));
                        sb.append("****");
                        sb.append(activity.currentUser.getSignature().substring(7));
                        activity.nameText.setText(sb.toString());
                    }
                    // Commission comes from the job field, fans from bio and follows from company;
                    // each one shows "0" when empty.
                    if (StringUtils.isNotEmpty(activity.currentUser.getJob())) {
                        activity.levelText.setText("获得佣金  " + activity.currentUser.getJob());
                    } else {
                        activity.levelText.setText("获得佣金  0");
                    }
                    if (StringUtils.isNotEmpty(activity.currentUser.getBio())) {
                        activity.fansText.setText(activity.currentUser.getBio());
                    } else {
                        activity.fansText.setText("0");
                    }
                    if (StringUtils.isNotEmpty(activity.currentUser.getCompany())) {
                        activity.followText.setText(activity.currentUser.getCompany());
                    } else {
                        activity.followText.setText("0");
                    }

                } else {
                    // A stored user with no id closes the screen.
                    activity.finish();
                }
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        UiUtils.showDialog(activity.loadingDialog);
    }

}
