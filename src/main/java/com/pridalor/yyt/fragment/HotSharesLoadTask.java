/*
 * Fetches one page of the hot shares feed for HotSharesFragment and appends it to the fragment's
 * list. onPreExecute reads the current user and makes sure the footer is attached. doInBackground
 * posts uid and imei to a URL ending in the page number and parses the reply with
 * parseCommentPage. onPostExecute stops the spinner and the dialog, then either appends rows and
 * advances page or removes the footer.
 */
package com.pridalor.yyt.fragment;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.ListResponse;
import com.pridalor.yyt.entity.ProductDetail;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

class HotSharesLoadTask extends AsyncTask<Void, Void, ListResponse<ProductDetail>> {
    final HotSharesFragment fragment;
    
        HotSharesLoadTask(HotSharesFragment fragment) {
        
        this.fragment = fragment;
    }

    protected ListResponse<ProductDetail> requestPage(Void[] params) {

        StringBuilder builder = new StringBuilder();
        // The path is shaidanUrl + "zhan/" + page, so page 3 ends in "zhan/3".
        builder.append(ApiUrls.shaidanUrl).append("zhan") .append("/").append(fragment.page);

        Map<String, String> postParams = new HashMap<String, String>();

        // Both form fields carry the user id when someone is logged in, and "0" otherwise.
        if (fragment.currentUser == null) {
            postParams.put("uid", "0");
            postParams.put("imei", "0");
        } else {
            postParams.put("uid", fragment.currentUser.getUserId());
            postParams.put("imei", fragment.currentUser.getUserId());
        }
        String data = fragment.service.post(builder.toString(), postParams);

        return fragment.dataManager.parseCommentPage(data);
    }

    protected void showResult(ListResponse<ProductDetail> result) {
        super.onPostExecute(result);
        fragment.refreshLayout.setRefreshing(false);
        UiUtils.dismissDialog(fragment.progressDialog);
        // A null result or a null list removes the footer and leaves page unchanged; the
        // footer-count check avoids removing a footer that is already gone.
        if (result == null) {
            if (fragment.listView.getFooterViewsCount() > 0) {
                fragment.listView.removeFooterView(fragment.footerView);
            }
        } else {
            // An empty but non-null list still counts as a page: nothing is added, but page
            // advances and the footer stays.
            if (result.getList() != null) {
                fragment.shares.addAll(result.getList());
                fragment.adapter.setItems(fragment.shares);
                fragment.page++;
            } else {
                if (fragment.listView.getFooterViewsCount() > 0) {
                    fragment.listView.removeFooterView(fragment.footerView);
                }
            }

        }
    }

    @Override
    protected ListResponse<ProductDetail> doInBackground(Void[] params) {
        return requestPage(params);
    }

    @Override
    protected void onPostExecute(ListResponse<ProductDetail> result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Read on the main thread before the request, so doInBackground uses the user current at
        // that moment; the adapter is given the same user.
        fragment.currentUser = fragment.userManager.queryUser();
        fragment.adapter.setCurrentUser(fragment.currentUser);
        // Puts the footer back if an earlier result removed it.
        if (fragment.listView.getFooterViewsCount() == 0) {
            fragment.listView.addFooterView(fragment.footerView);
        }
    }
}
