package com.pridalor.shop;

/**
 * Delayed refresh kicked off from {@code handleMessage(255454)}.
 */
class ProductMsgRefreshRunnable implements Runnable {
    /**
     * Runs the refresh that ProductMsgHandler schedules after a 3000 ms delay.
     */
    final ProductMsgHandler handler;

    ProductMsgRefreshRunnable(ProductMsgHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity12.page = 1;
        // Cleared first so page-1 records replace the old list instead of joining it.
        handler.activity12.users.clear();
        handler.activity12.loadProduct(handler.activity12.product.getProductId(), "");
        if (handler.activity12.users != null || handler.activity12.users.size() > 0) {
            handler.activity12.users.clear();
            handler.activity12.adapter.setItems(handler.activity12.users);
            handler.activity12.listView.setAdapter(handler.activity12.adapter);
            handler.activity12.listView.resetLoadMore();
        }
        // Purchase records are refetched from the reset page 1.
        handler.activity12.refreshData(handler.activity12.product.getProductId());
        // Reset last so the next message can schedule another refresh.
        handler.activity12.loadCount = 0;
    }
}
