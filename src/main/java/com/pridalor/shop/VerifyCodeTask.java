/*
 * Asks the server to send a verification code to the activity's phone number and reports the
 * result through the activity's handler. An "ok" state stores the reply's check_key in inviteCode
 * and sends message 22, any other state is sent as message 23 with the state text, and an empty or
 * unreadable reply shows a failure notice instead.
 */
package com.pridalor.shop;

import android.os.AsyncTask;
import android.os.Message;

import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

class VerifyCodeTask extends AsyncTask<Void, Integer, String> {

    final RegisterActivity activity;

    VerifyCodeTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        UiUtils.showDialog(activity.loadingDialog);
    }

    @Override
    protected String doInBackground(Void... params) {
        // The path is regUrl, then the phone as stored, then "/android".
        String url = ApiUrls.regUrl + activity.phone + "/android";
        return UiUtils.httpGetText(url);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        UiUtils.dismissDialog(activity.loadingDialog);
        Message msg = Message.obtain();
        if (StringUtils.isNotEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                String state = json.getString("state");
                if ("ok".equals(state)) {
                    // The value is stored before message 22 is sent, so it is set by the time the
                    // handler runs that step.
                    activity.inviteCode = json.getString("check_key");
                    msg.what = 22;
                    msg.obj = "";
                    activity.handler.sendMessage(msg);
                } else {
                    msg.what = 23;
                    msg.obj = state;
                    activity.handler.sendMessage(msg);
                }
            } catch (Exception e) {
                UiUtils.logException(e);
                activity.showMessage("验证码获取失败");
            }
        } else {
            activity.showMessage("验证码获取失败");
        }
    }

}
