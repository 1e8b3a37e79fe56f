/*
 * AsyncTask used when a "lottery" push arrives. It fetches the current server time in the
 * background. Back on the UI thread, handleResponse compares that time with the server_time field
 * in the push message's content. If the two differ by at most 5, it builds a Product from the
 * message's id, thumb and title. It then saves movie_time and service_time through the receiver's
 * prefsEditor and posts the product on EventBus. The receiver must have created prefsEditor before
 * the task starts. Any exception on the way is logged through UiUtils.logException and nothing is
 * posted.
 */
package com.pridalor.yyt.services;

import android.os.AsyncTask;

import com.pridalor.yyt.event.ValueHolder;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.Logger;
import com.pridalor.yyt.util.UiUtils;
import com.tencent.android.tpush.XGPushTextMessage;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * Raw AsyncTask: doInBackground and onPostExecute cast to the typed fetchData and handleResponse.
 */
class TimeSyncTask extends AsyncTask {

    TimeSyncTask(XGMessageReceiver receiver, XGPushTextMessage message) {
        this.receiver = receiver;
        this.message = message;
    }

    private final XGPushTextMessage message;
    final XGMessageReceiver receiver;

    protected String fetchData(Void... args) {
        return UiUtils.httpGetText(ApiUrls.getTimeUrl);
    }

    protected void handleResponse(String data) {
        super.onPostExecute(data);
        try {
            if (StringUtils.isNotEmpty(data)) {
                JSONObject json = new JSONObject(data);
                // A missing or empty "time" field stops processing silently.
                String fetchedTime = json.has("time") ? json.getString("time") : "";

                if (StringUtils.isNotEmpty(fetchedTime)) {
                    Logger.log("text: " + this.message.toString());
                    String customContent = this.message.getContent();

                    if ((customContent != null) && (customContent.length() != 0)) {
                        JSONObject obj = new JSONObject(customContent);

                        // A missing server_time counts as "0", so the difference equals the
                        // fetched time itself. Unless the fetched time is within 5 of zero, the
                        // message is rejected.
                        String curTime = obj.has("server_time") ? obj.getString("server_time") : "0";

                        // Example: time "1003" and server_time "1000" give 3, which is accepted;
                        // "1010" gives 10, which is rejected. A double holds epoch seconds exactly.
                        double dvalue = Double.parseDouble(fetchedTime) - Double.parseDouble(curTime);
                        Logger.log("time :" + fetchedTime);
                        Logger.log("stime :" + curTime);
                        Logger.log("overtime :" + dvalue);
                        double absValue = Math.abs(dvalue);
                        // Only differences of at most 5 in either direction pass. Larger ones are
                        // only logged.
                        if ((absValue > 5) && (absValue > 0)) {
                            Logger.log("abs :" + dvalue);
                        } else {
                            Product product = new Product();
                            product.setId(obj.has("id") ? obj.getString("id") : "");
                            // thumb is passed through UiUtils.buildImageUrl, and an empty string
                            // is used when the field is missing.
                            String thumb = obj.has("thumb") ? UiUtils.buildImageUrl(obj.getString("thumb")) : "";
                            product.setThumb(thumb);
                            // Every product built here gets status "1".
                            product.setStatus("1");
                            String title = obj.has("title") ? obj.getString("title") : "";
                            product.setTitle(title);

                            this.receiver.prefsEditor
                                    .putString("movie_time", obj.has("movie_time") ? obj.getString("movie_time") : "");
                            this.receiver.prefsEditor
                                    .putString("service_time", obj.has("server_time") ? obj.getString("server_time") : "");
                            // commit writes synchronously, and this runs on the UI thread.
                            this.receiver.prefsEditor.commit();

                            de.greenrobot.event.EventBus.getDefault().post(new ValueHolder<>(product));
                        }
                    }
                }
            }
        } catch (Exception e2) {
            UiUtils.logException(e2);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast succeeds because XGMessageReceiver starts the task with a Void array.
        return this.fetchData((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The background result is the String from fetchData, so this cast matches it.
        this.handleResponse((String) result);
    }
}
