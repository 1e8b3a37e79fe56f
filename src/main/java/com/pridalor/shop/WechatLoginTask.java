/*
 * Registers or logs in a WeChat user by POSTing openid and access_token to the server, with the
 * progress dialog shown around the call. The reply is parsed into a LoginResult. When the state is
 * ok, a user whose phone already exists starts LoginTask with the returned mobile and key; any
 * other user is sent to BindPhoneActivity with the result in a bundle.
 */
package com.pridalor.shop;

import android.os.AsyncTask;
import android.os.Bundle;

import com.pridalor.yyt.entity.LoginResult;
import com.pridalor.yyt.task.LoginTask;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

class WechatLoginTask extends AsyncTask<Void, Void, String> {
    final ChoiseLoginActivity activity;
    private final String openId;
    private final String accessToken;

    WechatLoginTask(ChoiseLoginActivity activity, String openid, String access_token) {
        this.activity = activity;
        this.openId = openid;
        this.accessToken = access_token;
    }

    protected String requestWechatLogin(Void... params) {
        String url = ApiUrls.weixinRegisterUrl;
        // The map holds only these two entries, openid and access_token, taken from the
        // constructor.
        Map<String, String> params2 = new HashMap<String, String>();
        params2.put("openid", openId);
        params2.put("access_token", accessToken);
        return activity.apiService.post(url, params2);
    }

    protected void handleLoginResult(String result) {
        super.onPostExecute(result);
        LoginResult loginResult = activity.dataManager.parseLoginResult(result);
        // A null result or a state other than ok leads to neither login nor navigation; only the
        // dialog is closed.
        if (loginResult != null && "ok".equals(loginResult.getState())) {
            // a bound phone logs in directly, otherwise the phone has to be bound first
            String phoneEx = loginResult.getPhoneExists();
            // Only the exact string yes counts, so null or any other value sends the user to bind
            // a phone.
            if ("yes".equals(phoneEx)) {
                LoginTask loginTask = new LoginTask(activity, activity.activityHub,
                        activity.app, "ChoiseLoginActivity", loginResult.getMobile(), loginResult.getKey());
                loginTask.execute(new Void[0]);
            } else {
                Bundle bundle = new Bundle();
                // The whole LoginResult goes into the bundle under weichatInfo, the same key
                // VerifyCodeTask2 uses when it passes the info on.
                bundle.putSerializable("weichatInfo", loginResult);
                activity.navigateTo(BindPhoneActivity.class, bundle);
            }
        }
        // This runs after either branch, and also when the state is not ok, so the dialog is
        // closed after each reply.
        UiUtils.dismissDialog(activity.progressDialog);
    }

    @Override
    protected String doInBackground(Void... params) {
        return requestWechatLogin(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleLoginResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        UiUtils.showDialog(activity.progressDialog);
    }
}
