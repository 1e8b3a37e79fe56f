/*
 * Loads one page of purchase records for a product and appends it to the activity's list. The
 * request asks for page activity.page with 15 records per page, and a non-empty reply is parsed
 * into users.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.views.ViewPagerScrollView;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

class ProductMsgMoreLoader extends AsyncTask<Void, Void, ArrayList<UserProfile>> {

    final ProductMsgActivity activity;

    private final String productId;

    ProductMsgMoreLoader(ProductMsgActivity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    protected ArrayList<UserProfile> doInBackground(Void... params) {
        String str = UiUtils.httpGetText(ApiUrls.itemPurchaseRecordsUrl + productId + "/" + activity.page
                + "/" + 15);
        ArrayList<UserProfile> users = StringUtils.isNotEmpty(str) ? activity.dataManager.parseCodeList(str) : null;

        return users;
    }

    @Override
    protected void onPostExecute(ArrayList<UserProfile> result) {
        super.onPostExecute(result);
        // Scroll callbacks are turned back on after every load, whether or not any records
        // arrived.
        ViewPagerScrollView.scrollListenerEnabled = true;

        // A null or empty page marks the list as having no more data and leaves page unchanged.
        if (result == null || result.size() == 0) {
            activity.listView.setNoMoreData();
        } else {
            activity.users.addAll(result);
            activity.listView.onLoadMoreComplete();
            activity.adapter.setItems(activity.users);

            // page only moves forward after a non-empty page, so a failed load asks for the same
            // page next time.
            activity.page += 1;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.beginLoadMore();
    }
}
