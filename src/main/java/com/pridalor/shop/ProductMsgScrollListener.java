package com.pridalor.shop;

import com.pridalor.yyt.views.BorderCallback;

class ProductMsgScrollListener implements BorderCallback {

    final ProductMsgActivity activity;

    ProductMsgScrollListener(ProductMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTopReached() {
    }

    @Override
    public void onScrolled(int progress) {
    }

    /**
     * Loads the next page of records when the scroll view reaches the bottom, which also retries
     * after a failure.
     */
    @Override
    public void onBottomReached() {
        activity.beginLoadMore();
        // With rows already shown, the load-more footer is reset before the request starts.
        if (activity.users != null && activity.users.size() > 0) {
            activity.listView.onLoadMoreComplete();
        }
        activity.refreshData(activity.product.getProductId());
    }
}
