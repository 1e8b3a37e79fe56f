/*
 * Sends the bound phone, verification code and chosen password to the server off the UI thread. If
 * the reply is ok, it starts a login with the mobile and key that come back. onPreExecute shows
 * the activity's loading dialog, and doInBackground builds a GET URL from the WeChat info and the
 * password. onPostExecute closes the dialog and parses the JSON reply.
 */
package com.pridalor.shop;

import android.net.Uri;
import android.os.AsyncTask;

import com.pridalor.yyt.task.LoginTask;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

class BindPasswordTask extends AsyncTask<Void, Void, String> {
    final BindPasswordActivity activity;

    BindPasswordTask(BindPasswordActivity activity) {
        this.activity = activity;
    }

    protected String sendBindRequest(Void... params) {
        // The path segments come in the order code, openId, key, password, phone. Only the
        // password goes through Uri.encode, so a slash or space in it stays inside one segment.
        String url = ApiUrls.weixinPassMobileUrl
                + activity.weChatInfo.getCode() + "/"
                + activity.weChatInfo.getOpenId() + "/"
                + activity.weChatInfo.getKey() + "/"
                + Uri.encode(activity.password) + "/"
                + activity.weChatInfo.getPhone();
        return UiUtils.httpGetText(url);
    }

    protected void handleBindResult(String result) {
        super.onPostExecute(result);
        // The dialog is closed before the reply is read, so it goes away whether the reply
        // succeeds or fails.
        if (activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
        if (StringUtils.isNotEmpty(result)) {

            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(result);
                String state = jsonObject.getString("state");
                // A state other than ok ends with no message and no login. A missing field, or
                // text that is not JSON, throws and lands in the catch below, which shows the
                // failure message.
                if ("ok".equals(state)) {
                    // log in with the credentials returned by the server
                    String mobile = jsonObject.getString("mobile");
                    String key = jsonObject.getString("key");
                    // The login runs as its own task and is given this screen's name, the hub and
                    // the app.
                    LoginTask loginTask = new LoginTask(
                            activity, activity.activityHub, activity.app, "BindPasswordActivity", mobile, key);
                    loginTask.execute(new Void[0]);
                }
            } catch (Exception e) {
                activity.showMessage("操作失败");
                return;
            }
        } else {
            activity.showMessage("操作失败");
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return sendBindRequest(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleBindResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (!activity.loadingDialog.isShowing())
            activity.loadingDialog.show();
    }
}
