/*
 * Fetches a product's detail text in the background while the loading dialog is up, then passes it
 * to the data manager. onPreExecute also puts a cancel listener on the dialog. onPostExecute stops
 * the refresh spinner, hides the dialog, and either reopens the product screen or sets up
 * gestures.
 */
package com.pridalor.shop;

import android.os.AsyncTask;
import android.os.Bundle;

import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * Loads the product detail for a category and product id and hands it to the dataManager.
 */
class ProductMsgLoader extends AsyncTask<Void, Void, String> {

    final ProductMsgActivity activity;

    private final String category;

    private final String productId;

    ProductMsgLoader(ProductMsgActivity activity, String category, String productId) {
        this.activity = activity;
        this.category = category;
        this.productId = productId;
    }

    @Override
    protected String doInBackground(Void... params) {
        String str = null;

        try {
            // With no signed-in user the uid parameter is left empty, giving a URL such as itemUrl
            // + "goods/42/?&uid=".
            if (activity.currentUser2 == null) {
                str = ApiUrls.itemUrl + category + "/" + productId + "/" + "?&uid=";
            } else {
                str = ApiUrls.itemUrl + category + "/" + productId + "/" +  "?&uid=" + activity.currentUser2.getUserId();
            }
        } catch (Exception e) {
            UiUtils.logException(e);
        }
        // If building the URL threw, str is still null here and that null is passed to the
        // request.
        return UiUtils.httpGetText(str);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        activity.refreshLayout.setRefreshing(false);
        UiUtils.dismissDialog(activity.loadingDialog);
        
        // Parsing is called with no emptiness check on the reply.
        activity.dataManager.parseGoodsDetail(result);
        // If this loader was given a non-empty productId, the product screen reopens with the
        // activity's own productId as the extra; an empty one only sets up the gesture detector.
        if (StringUtils.isNotEmpty(productId)) {
            // 重新启动自身页面
            Bundle extras = new Bundle();
            extras.putString("product_id", activity.productId);
            activity.navigateTo(ProductMsgActivity.class,
                    extras);
        } else {
            activity.initGestureDetector();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        UiUtils.showDialog(activity.loadingDialog);
        activity.loadingDialog.setOnCancelListener(new ProductMsgCancelListener(this));
    }
}
