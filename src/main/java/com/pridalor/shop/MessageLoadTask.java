/*
 * Loads one page of the user's messages. The URL carries user id, key, page number and page size
 * as path segments. The loading dialog is shown before the request and dismissed when it returns.
 * The reply is then parsed, and its message list replaces both the activity's list and the
 * adapter's items.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.MessagePage;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.Logger;
import com.pridalor.yyt.util.UiUtils;

class MessageLoadTask extends AsyncTask<Void, Void, String> {
    final MessageActivity activity;

    MessageLoadTask(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        String url = ApiUrls.userMsgUrl + activity.userInfo.getUserId() + "/" + activity.userInfo.getKey() + "/" + activity.pageNumber + "/" + activity.pageSize;
        return UiUtils.httpGetText(url);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        Logger.log("result: " + result);

        UiUtils.dismissDialog(activity.loadingDialog);

        MessagePage page = activity.dataManager.parseMessagePage(result);
        activity.messages = page.getMessages();
        activity.messageAdapter.setItems(activity.messages);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        UiUtils.showDialog(activity.loadingDialog);
    }
}
