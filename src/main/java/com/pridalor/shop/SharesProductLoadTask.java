/*
 * Loads one page of shares for the activity's product and appends it to productList.
 * doInBackground posts the user and coordinates to the page URL and parses the reply.
 * onPostExecute appends the items and advances pageIndex, or drops the footer when the page is
 * empty. It shows the empty state when nothing has been loaded.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.ListResponse;
import com.pridalor.yyt.entity.ProductDetail;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SharesProductLoadTask extends AsyncTask<Void, Integer, ListResponse<ProductDetail>> {

	final SharesProductActivity activity;

    SharesProductLoadTask(SharesProductActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        UiUtils.updateFooterView(activity.listView, activity.footerView, activity.pageIndex);
        // Longitude goes into shareContent and latitude into shareImageUrl, and fetch sends them
        // under those keys. Both are read before updateLocation is called.
        activity.shareContent = activity.app.getLocation().getLongitude();
        activity.shareImageUrl = activity.app.getLocation().getLatitude();
        activity.app.updateLocation();
    }

    @Override
    protected ListResponse<ProductDetail> doInBackground(Void... params) {
        return fetchSharesProducts(params);
    }

    @Override
    protected void onPostExecute(ListResponse<ProductDetail> result) {
        showSharesProducts(result);
    }

    protected ListResponse<ProductDetail> fetchSharesProducts(Void... params) {

        // For sid 8 on page 2 the URL ends in "8/2/10", with 10 as the page size.
        String url = ApiUrls.itemShareUrl + activity.product.getSid() + "/" + activity.pageIndex + "/" + 10;
        Map<String, String> nvps = new HashMap<String, String>();
        // Without a current user, uid and imei are both "0". Otherwise both carry the user id.
        if(activity.currentUser == null){
        	nvps.put("uid", "0");
        	nvps.put("imei", "0");
        }else{
        	nvps.put("uid", activity.currentUser.getUserId());
        	nvps.put("imei", activity.currentUser.getUserId());
        }
        if(activity.shareContent != null && activity.shareImageUrl != null){
        	nvps.put("longitude", activity.shareContent);
        	nvps.put("latitude", activity.shareImageUrl);
        }else{
        	nvps.put("longitude", "");
        	nvps.put("latitude", "");
        }

        return activity.dataManager.parseCommentsFromItems(activity.productService.post(url, nvps));
    }

    protected void showSharesProducts(ListResponse<ProductDetail> result) {
        super.onPostExecute(result);
    	activity.swipeRefreshLayout.setRefreshing(false);
        UiUtils.dismissDialog(activity.loadingDialog);
        // A null result only stops the spinner and dismisses the dialog.
        if(result != null){
            List<ProductDetail> items = result.getList();
            if (items.size() > 0) {
            	UiUtils.showStateView("none", activity.emptyStateView, activity.swipeRefreshLayout);
            	activity.productList.addAll(items);
            	activity.productAdapter.setItems(activity.productList);
            	activity.productAdapter.setCurrentUser(activity.currentUser);
                activity.pageIndex++;
            } else {
            	// An empty page removes the footer and leaves pageIndex unchanged.
            	activity.listView.removeFooterView(activity.footerView);
            }
            // Checked after either branch, so page 1 returning 0 items shows the empty state.
            if(activity.productList == null || activity.productList.size() == 0){
            	UiUtils.showStateView("empty", activity.emptyStateView, activity.swipeRefreshLayout);
            }
        }
    }
}
