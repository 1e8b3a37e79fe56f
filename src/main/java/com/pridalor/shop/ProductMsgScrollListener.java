package com.pridalor.shop;

import com.pridalor.yyt.views.BorderCallback;

class ProductMsgScrollListener implements BorderCallback {

    final ProductMsgActivity activity;

    ProductMsgScrollListener(ProductMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrollProgress(int progress) {
    }

    /**
     * Retries loading more records after a failure or the end of the list.
     */
    @Override
    public void onRetry() {
        activity.beginLoadMore();
        // With rows already shown, the load-more footer is reset before the request starts.
        if (activity.users != null && activity.users.size() > 0) {
            activity.listView.onLoadMoreComplete();
        }
        activity.fetchMoreProducts(activity.product.getProductId());
    }
}
