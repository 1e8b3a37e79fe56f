/*
 * Delayed step posted by MainMessageHandler. It reloads the services, then zeroes pageIndex so a
 * later 1020201 message can schedule it again.
 */
package com.pridalor.shop;

class MainHandlerDelayedReset implements Runnable {
    final MainMessageHandler handler;

    MainHandlerDelayedReset(MainMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.loadServices();
        handler.activity.pageIndex = 0;
    }
}
