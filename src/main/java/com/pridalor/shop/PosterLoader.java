/*
 * Fetches the current user's poster in the background and shows it in the poster image view. The
 * reply is JSON, and only a state of "ok" leads to display, using the poster_url value.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.ImageLoaderHelper;
import com.pridalor.yyt.util.UiUtils;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

class PosterLoader extends AsyncTask<Void, Void, String> {

    final PosterMineActivity activity;

    PosterLoader(PosterMineActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        return UiUtils.httpGetText(ApiUrls.createPosterUrl + this.activity.currentUser.getUserId());
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                // Missing keys become empty strings, so a reply with no state is ignored, and one
                // with no poster_url passes an empty address to the image loader.
                String state = json.has("state") ? json
                        .getString("state") : "";
                        
                if ("ok".equals(state)) {
                    String imageUrl = json.has("poster_url") ? json.getString("poster_url") : "";
                    ImageLoaderHelper.displayImage(activity, activity.posterImage, imageUrl);
                }
            } catch (Exception e) {
                // JSON parse errors are logged and leave the poster unchanged.
                UiUtils.logException(e);
            }
        }
    }
}
