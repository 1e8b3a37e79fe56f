/*
 * Submits a registration on a background thread, using the account, password and check key given
 * at construction. An "ok" state hands off to the handler with message 24 to log in, any other
 * state goes out as message 23 with the state text, and an empty reply shows a failure notice. A
 * statistics event is recorded after every attempt, whatever the outcome.
 */
package com.pridalor.shop;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Message;

import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;
import com.stats.agent.StatisticsAgent;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

class RegisterTask extends AsyncTask<Void, Integer, String> {

    final RegisterActivity activity;

    private final String account;
    private final String password;
    private final String checkKey;

    RegisterTask(RegisterActivity activity, String account, String password, String checkKey) {
        this.activity = activity;
        this.account = account;
        this.password = password;
        this.checkKey = checkKey;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        UiUtils.showDialog(activity.loadingDialog);
    }

    @Override
    protected String doInBackground(Void... params) {
        // Any exception leaves json null, which onPostExecute treats like an empty reply.
        String json = null;
        try {
            // Uri.encode percent-encodes the password so that characters such as "/" or spaces
            // stay inside one path segment; account and checkKey are joined as given.
            String url = ApiUrls.regKeyUrl + account + "/" + Uri.encode(password) + "/" + checkKey;
            json = UiUtils.httpGetText(url);
        } catch (Exception e) {
        }

        return json;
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
                    // registered: let the handler log the new account in
                    msg.what = 24;
                    msg.obj = "";
                    activity.handler.sendMessage(msg);
                } else {
                    msg.what = 23;
                    msg.obj = state;
                    activity.handler.sendMessage(msg);
                }
            } catch (Exception e) {
                // A reply that is not JSON or lacks "state" is only logged, with no message to the
                // user.
                UiUtils.logException(e);
            }
        } else {
            activity.showMessage("注册失败");
        }
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("register_android_result", "register_android");
        StatisticsAgent.recordEvent(activity, "register_android", paramMap, 12 * 1000);
    }

}
