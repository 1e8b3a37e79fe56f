/*
 * Loads one page of reward records for the current user and appends it to the record list. The
 * activity's page number moves forward only after a non-empty page, so an empty or failed response
 * leaves it unchanged and a later run asks for the same page again.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.ListResponse;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

class ReceiveRecordTask extends AsyncTask<Void, Integer, ListResponse<Product>> {

    final ReceiveRecordActivity activity;

    ReceiveRecordTask(ReceiveRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        UiUtils.updateFooterView(activity.listView, activity.footerView, activity.page);
    }

    @Override
    protected ListResponse<Product> doInBackground(Void... params) {
        // With pageSize 10 and page 3, the path ends in <userId>/10/3.
        String url = ApiUrls.rewardUrl + activity.currentUser.getUserId()
                + "/" + activity.pageSize + "/" + activity.page;
        String json = UiUtils.httpGetText(url);
        return activity.dataManager.parseRecordsArray(json);
    }

    @Override
    protected void onPostExecute(ListResponse<Product> result) {
        super.onPostExecute(result);

        activity.refreshLayout.setRefreshing(false);
        UiUtils.dismissDialog(activity.loadingDialog);

        if (null != result && null != result.getList() && result.getList().size() > 0) {
            UiUtils.showStateView("none", activity.emptyView, activity.refreshLayout);
            activity.records.addAll(result.getList());
            activity.adapter.setItems(activity.records);
            activity.page++;
        } else {
            // An empty page ends paging by removing the footer; the empty state below appears only
            // if no records were ever loaded.
            activity.listView.removeFooterView(activity.footerView);
        }

        if (null == activity.records || activity.records.size() == 0) {
            UiUtils.showStateView("empty", activity.emptyView, activity.refreshLayout);
        }
    }

}
