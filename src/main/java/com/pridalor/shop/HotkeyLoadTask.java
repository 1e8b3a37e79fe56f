/*
 * Fetches the hot search keywords on a background thread and adds them to the search screen's
 * list. A loading dialog is shown before the request and dismissed once the response arrives; the
 * response must be a JSON object whose "hotkey" array holds strings, each of which is wrapped in
 * an IndexedText.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.IndexedText;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

class HotkeyLoadTask extends AsyncTask<Void, Integer, String> {

    final SearchProductActivity activity;

    HotkeyLoadTask(SearchProductActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (!activity.loadingDialog.isShowing()) {
            activity.loadingDialog.show();
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return UiUtils.httpGetText(ApiUrls.hotKeyUrl);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject wrapper = new JSONObject(result);
                JSONArray hotkeys = wrapper.getJSONArray("hotkey");
                for (int i = 0; i < hotkeys.length(); i++) {
                    IndexedText item = new IndexedText();
                    item.setText(hotkeys.getString(i));
                    // Items are appended to resultItems rather than replacing it, so a second run
                    // adds the keywords again; if reading fails partway, the earlier items stay in
                    // the list but the adapter is not updated.
                    activity.resultItems.add(item);
                }
                activity.resultAdapter.setItems(activity.resultItems);
            } catch (Exception e) {
                UiUtils.logException(e);
            }
        }
    }

}
