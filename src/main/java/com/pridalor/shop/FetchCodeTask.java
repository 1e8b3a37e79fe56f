/*
 * Asks the server to send a verification code to the entered phone. The GET URL is built from
 * phoneNumber and the WeChat openId and key. The progress dialog is shown before the request and
 * closed after it, and the JSON reply decides which message appears. An ok state also sends
 * message 22, so the handler starts the resend countdown.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

class FetchCodeTask extends AsyncTask<Void, Void, String> {
    final BindPhoneActivity activity;

    FetchCodeTask(BindPhoneActivity activity) {
        this.activity = activity;
    }

    protected String requestVerificationCode(Void... params) {
        String url = ApiUrls.weixinBindMobileUrl
                + activity.phoneNumber + "/" + activity.wechatInfo.getOpenId() + "/"
                + activity.wechatInfo.getKey();
        return UiUtils.httpGetText(url);
    }

    protected void handleCodeResult(String result) {
        super.onPostExecute(result);
        if (activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();

        if (StringUtils.isEmpty(result)) {
            activity.showMessage("验证码获取失败");
        } else {
            JSONObject jsonObject;
            // state starts empty, so a reply without a state key shows no message and starts no
            // countdown.
            String state = "";
            try {
                jsonObject = new JSONObject(result);
                if (jsonObject.has("state")) {
                    state = jsonObject.getString("state");
                }

                if (StringUtils.isNotEmpty(state)) {
                    if ("ok".equals(state)) {
                        activity.showMessage("验证码获取成功");
                        activity.handler.sendEmptyMessage(22);
                    } else {
                        // Any other state text is shown to the user exactly as received.
                        activity.showMessage(state);
                    }
                }
            } catch (Exception e) {
                // Text that is not valid JSON throws in the JSONObject constructor and ends here
                // with the failure message.
                activity.showMessage("验证码获取失败");
            }
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return requestVerificationCode(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleCodeResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (!activity.progressDialog.isShowing())
            activity.progressDialog.show();
    }
}
