/*
 * Turns off pull-to-refresh while a finger is down on the watched view and turns it back on at
 * release, so those touches don't start a refresh.
 */
package com.pridalor.shop;

import com.pridalor.yyt.views.TouchClickCallback;

class ProductMsgRefreshStateListener implements TouchClickCallback {

    final ProductMsgActivity activity;

    ProductMsgRefreshStateListener(ProductMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchUp() {
        activity.refreshLayout.setEnabled(true);
    }

    @Override
    public void onTouchDown() {
        activity.refreshLayout.setEnabled(false);
    }
}
