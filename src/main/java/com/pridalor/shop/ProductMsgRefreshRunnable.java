/*
 * Carries out the same reset and reload as a pull-to-refresh, reaching the activity through the
 * handler that posted it.
 */
package com.pridalor.shop;

/**
 * Delayed refresh kicked off from {@code handleMessage(255454)}.
 */
class ProductMsgRefreshRunnable implements Runnable {
    final ProductMsgHandler handler;

    ProductMsgRefreshRunnable(ProductMsgHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.page = 1;
        handler.activity.users.clear();
        handler.activity.loadProduct(handler.activity.product.getProductId(), "");
        // This holds whenever users is non-null, so the list is reset every time.
        if (handler.activity.users != null || handler.activity.users.size() > 0) {
            handler.activity.users.clear();
            handler.activity.adapter.setItems(handler.activity.users);
            handler.activity.listView.setAdapter(handler.activity.adapter);
            handler.activity.listView.resetLoadMore();
        }
        handler.activity.refreshData(handler.activity.product.getProductId());
        // Clearing loadCount lets the next 255454 message schedule another refresh.
        handler.activity.loadCount = 0;
    }
}
