/*
 * On a pull-to-refresh, resets the purchase records to page 1 and clears them. It then reloads the
 * product with an empty quantity, resets the list's adapter and load-more state, and fetches the
 * product's data again.
 */
package com.pridalor.shop;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout refresh handler.
 */
class ProductMsgRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ProductMsgActivity activity;

    ProductMsgRefreshListener(ProductMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Restart from page 1 and clear existing
        activity.page = 1;
        activity.users.clear();
        activity.loadProduct(activity.product.getProductId(), "");
        // The condition holds whenever users is non-null, so this reset runs on every refresh.
        if (activity.users != null || activity.users.size() > 0) {
            activity.users.clear();
            activity.adapter.setItems(activity.users);
            activity.listView.setAdapter(activity.adapter);
            activity.listView.resetLoadMore();
        }

        activity.refreshData(activity.product.getProductId());
    }
}
