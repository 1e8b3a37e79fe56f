/*
 * Posts a share of the activity's title and content together with the current location, then
 * closes the activity on success. onPreExecute stores latitude in shareContent and longitude in
 * shareTitle and shows the dialog. doInBackground posts to the share URL. onPostExecute dismisses
 * the dialog and shows a toast with the outcome.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.ToastUtils;
import com.pridalor.yyt.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class ShareToListTask extends AsyncTask<Void, String, String> {

    final ShareToListActivity activity;

    ShareToListTask(ShareToListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        return postShareToList(params);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.shareContent = activity.app.getLocation().getLatitude();
        activity.shareTitle  = activity.app.getLocation().getLongitude();
        UiUtils.showDialog(activity.loadingDialog);
    }

    @Override
    protected void onPostExecute(String result) {
        handleShareToListResult(result);
    }

    protected String postShareToList(Void... params) {
        // The path is made of the current user's id, key and the share key, so currentUser must be
        // non-null. For id 5, key "k" and share key "s", the URL ends in "5/k/s".
        String url = ApiUrls.couponShareUrl + activity.currentUser.getUserId() + "/" + activity.currentUser.getKey() + "/" + activity.shareKey;

        Map<String, String> nvps = new HashMap<String, String>();
        // A null or empty coordinate is sent as an empty string.
        nvps.put("longitude", activity.shareTitle != null && !activity.shareTitle.equals("") ? activity.shareTitle : "");
        nvps.put("latitude", activity.shareContent != null && !activity.shareContent.equals("") ? activity.shareContent : "");
        nvps.put("content", activity.content);
        nvps.put("title", activity.title);

        return activity.apiService.post(url, nvps);
    }

    protected void handleShareToListResult(String result) {
        super.onPostExecute(result);
        UiUtils.dismissDialog(activity.loadingDialog);
        try{
            JSONObject jsonObject = new JSONObject(result);
            String value = jsonObject.has("state") ? jsonObject.getString("state") : "";
            // Only state "ok" finishes the activity. A missing state shows the failure toast, and
            // so does a parse error.
            if ("ok".equals(value)) {
                ToastUtils.showMessage(activity.context, "分享成功");
                activity.finish();
            } else {
                ToastUtils.showMessage(activity.context, "分享失败");
            }
        }catch (Exception e){
            ToastUtils.showMessage(activity.context, "分享失败");
        }
    }


}
