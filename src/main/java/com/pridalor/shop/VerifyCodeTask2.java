/*
 * Checks the entered verification code with the server and, on success, moves on to the password
 * step. The GET URL carries verifyCode and the WeChat openId and key, and the progress dialog
 * covers the request. An ok state stores the code and phone on the WeChat info and opens
 * BindPasswordActivity with that info in a bundle.
 */
package com.pridalor.shop;

import android.os.AsyncTask;
import android.os.Bundle;

import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

class VerifyCodeTask2 extends AsyncTask<Void, Void, String> {
    final BindPhoneActivity activity;

    VerifyCodeTask2(BindPhoneActivity activity) {
        this.activity = activity;
    }

    protected String requestCodeVerification(Void... params) {
        String url = ApiUrls.weixinCodeMobileUrl
                + activity.verifyCode + "/" + activity.wechatInfo.getOpenId() + "/"
                + activity.wechatInfo.getKey();
        return UiUtils.httpGetText(url);
    }

    protected void handleVerifyResult(String result) {
        super.onPostExecute(result);
        if (activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        if (StringUtils.isEmpty(result)) {
            activity.showMessage("验证码验证失败");
        } else {
            JSONObject jsonObject;
            // state starts empty, so a reply without a state key ends with no message and no
            // navigation.
            String state = "";
            try {
                jsonObject = new JSONObject(result);
                if (jsonObject.has("state")) {
                    state = jsonObject.getString("state");
                }

                if (StringUtils.isNotEmpty(state)) {
                    if ("ok".equals(state)) {
                        Bundle bundle = new Bundle();
                        // The key weichatInfo is the same one WechatLoginTask uses when it first
                        // passes this info to the phone binding screen.
                        bundle.putSerializable("weichatInfo",
                                activity.wechatInfo);
                        // The code and phone set here are values BindPasswordTask later puts into
                        // its request URL.
                        activity.wechatInfo.setCode(activity.verifyCode);
                        activity.wechatInfo.setPhone(activity.phoneNumber);
                        activity.navigateTo(
                                BindPasswordActivity.class, bundle);
                    } else {
                        // Any state other than ok is shown to the user as received, and the screen
                        // stays put.
                        activity.showMessage(state);
                    }
                }
            } catch (Exception e) {
                // A reply that is not JSON ends here with the failure message.
                activity.showMessage("验证码验证失败");
                return;
            }
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return requestCodeVerification(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleVerifyResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (!activity.progressDialog.isShowing())
            activity.progressDialog.show();
    }
}
