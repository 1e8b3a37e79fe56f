/*
 * Loads another user's public profile by the activity's userId and fills that screen. The loading
 * dialog shows before the request and hides after it. A non-empty reply is parsed into the
 * activity's account, which then feeds the avatar, name, subtitle, following and fan counts, and a
 * click listener that previews the avatar.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.ImageLoaderHelper;
import com.pridalor.yyt.util.UiUtils;

import org.apache.commons.lang3.StringUtils;

class PersonalAccountOtherLoader extends AsyncTask<Void, Void, String> {

    final PersonalAccountOtherActivity activity;

    PersonalAccountOtherLoader(PersonalAccountOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        return UiUtils.httpGetText(ApiUrls.userInfoUrl + activity.userId);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        UiUtils.dismissDialog(activity.loadingDialog);

        if (!StringUtils.isEmpty(result)) {
            // The account is kept on the activity because PhoneClickListener reads it later, when
            // the avatar is tapped.
            activity.account = activity.dataManager.parseUserInfo(result);

            ImageLoaderHelper.displayImage(activity, activity.avatarView, activity.account.getEmail());
            String mobile = activity.account.getMobile();
            String signature = activity.account.getSignature();
            // The mobile number is used first. Otherwise a signature of at least 7 characters is
            // shown masked, for example 13812345678 as 138****5678. When both are empty the name
            // view keeps its text.
            if (StringUtils.isNotEmpty(mobile)) {
                activity.nameView.setText(activity.account.getMobile());
            } else if (StringUtils.isNotEmpty(signature)) {
                StringBuffer sb = new StringBuffer();
                sb.append(signature.substring(0, 3));
                sb.append("****");
                sb.append(signature.substring(7));
                
                activity.nameView.setText(sb.toString());
            }
            
            // Level, following and fans come from the district, street and zip code fields; each
            // view keeps its previous text when its field is empty.
            String level = activity.account.getDistrict();
            String following = activity.account.getStreet();
            String fans = activity.account.getZipCode();
            if (StringUtils.isNotEmpty(level)) {
                activity.subtitleView.setText(level);
            }
            if (StringUtils.isNotEmpty(following)) {
                activity.followingCount.setText(following);
            }
            if (StringUtils.isNotEmpty(fans)) {
                activity.fansCount.setText(fans);
            }
            activity.avatarView.setOnClickListener(new PhoneClickListener(this));
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        UiUtils.showDialog(activity.loadingDialog);
    }
}
