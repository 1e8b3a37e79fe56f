/*
 * Asks the server whether the installed version needs an upgrade and turns the JSON reply into a
 * message on MainActivity.uiHandler. The fetch runs off the UI thread, and the raw text is wrapped
 * as the item of a ListResponse. Parsing and dispatch run on the UI thread. A non-empty error
 * sends code 4 with the error text. Otherwise IsUpgrade true sends 1 or 2 according to IsEnforce,
 * with UpgradeInfo as payload, and IsUpgrade false sends 3. An empty reply or any other IsUpgrade
 * value sends nothing.
 */
package com.pridalor.shop;

import android.os.AsyncTask;
import android.os.Message;

import com.pridalor.yyt.entity.ListResponse;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.HttpFetcher;
import com.pridalor.yyt.util.UiUtils;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

class UpgradeCheckTask extends AsyncTask<Void, Void, ListResponse<String>> {
    final MainActivity activity;

    UpgradeCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ListResponse<String> doInBackground(Void... params) {
        // The version name is appended as is to the end of the check URL.
        String url = ApiUrls.checkUpgradeUrl + UiUtils.getVersionName(activity);
        String result = HttpFetcher.fetchUrlText(url);
        ListResponse<String> response = new ListResponse<>();
        response.setItem(result);
        return response;
    }

    @Override
    protected void onPostExecute(ListResponse<String> response) {
        super.onPostExecute(response);

        if (StringUtils.isNotEmpty(response.getItem())) {
            try {
                // One message is obtained up front and sent by whichever branch applies.
                Message handlerMsg = activity.uiHandler.obtainMessage();
                JSONObject object = new JSONObject(response.getItem()); // 请求结果转为JSONObject
                String error = "";
                if (object.has("error")) // 请求错误
                {
                    error = object.getString("error");
                }
                if (StringUtils.isNotEmpty(error)) {
                    handlerMsg.what = 4; // 服务器错误
                    handlerMsg.obj = object.getString("error");
                    activity.uiHandler.sendMessage(handlerMsg);
                } else {
                    String isupgrade = "";
                    if (object.has("IsUpgrade"))
                        isupgrade = object.getString("IsUpgrade");

                    String isenforce = "";
                    if (object.has("IsEnforce"))
                        isenforce = object.getString("IsEnforce");

                    String version = "";
                    if (object.has("UpgradeInfo"))
                        version = object.getString("UpgradeInfo");

                    // When IsEnforce is neither true nor false, the message is still sent, with
                    // what unchanged from obtainMessage.
                    if ("true".equals(isupgrade)) {
                        // 发现新版本，提示用户更新
                        if ("false".equals(isenforce)) // 提示更新
                        {
                            handlerMsg.what = 1;
                        } else if ("true".equals(isenforce)) // 强制更新
                        {
                            handlerMsg.what = 2;
                        }
                        handlerMsg.obj = version;
                        activity.uiHandler.sendMessage(handlerMsg);
                    } else if ("false".equals(isupgrade)) {
                        // 不必升级

                        handlerMsg.what = 3;
                        activity.uiHandler.sendMessage(handlerMsg);
                    }
                }
            } catch (Exception e) {
                // A malformed reply is only logged, so the handler receives no message at all in
                // that case.
                UiUtils.logException(e);
            }
        }
    }
}
