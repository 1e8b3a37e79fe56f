/*
 * Fetches the current user's profile by id and key on a worker thread. On the UI thread it then
 * parses the profile, saves it through the userStore and shows the avatar. The activity's user
 * must be non-null when the task runs.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.HttpFetcher;
import com.pridalor.yyt.util.ImageLoaderHelper;
import com.pridalor.yyt.util.UiUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * Reloads the current user's profile and stores it through the userStore.
 */
class UserInfoTask extends AsyncTask<Void, Integer, String> {
		
	final SettingActivity activity;

    UserInfoTask(SettingActivity activity) {
        this.activity = activity;
    }

	protected String buildUserInfoUrl(Void... arg0)
        {
            String url = ApiUrls.updateUserUrl + activity.user.getUserId() + "/" + activity.user.getKey();
            return HttpFetcher.fetchUrlText(url);
        }

        protected void saveUserInfo(String result)
        {
            // The dialog is dismissed for every result. An empty reply or an unparsable profile
            // leaves the stored user unchanged.
            super.onPostExecute(result);
            UiUtils.dismissDialog(activity.loadingDialog);
            if (!StringUtils.isEmpty(result))
            {
                UserProfile user = activity.dataManager.parseUserInfo(result);
                if (user != null)
                {
                	// The parsed profile replaces the stored one, so the current key and birthday
                	// are copied onto it and survive the update.
                	user.setKey(activity.user.getKey());
                	user.setBirthday(activity.user.getBirthday());
                    activity.userStore.updateUser(user);
                    // The user is re-read after saving, so the activity holds what the userStore
                    // stored.
                    activity.user = activity.userStore.queryUser();
                    // The avatar URL comes from the email field, which SettingMessageHandler sets
                    // after an avatar is chosen.
                    ImageLoaderHelper.displayImage(activity, activity.avatarView, activity.user.getEmail());
                }
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            return buildUserInfoUrl(params);
        }

        @Override
        protected void onPostExecute(String result) {
            saveUserInfo(result);
        }
    }
