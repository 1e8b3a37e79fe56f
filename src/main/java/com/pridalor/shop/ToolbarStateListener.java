/*
 * Turns pull-to-refresh off while a touch is down on the watched view and back on when it is
 * released, so the two gestures do not compete.
 */
package com.pridalor.shop;

import com.pridalor.yyt.views.TouchClickCallback;

class ToolbarStateListener implements TouchClickCallback {
    final MainActivity activity;

    ToolbarStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchUp() {
        activity.swipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onTouchDown() {
        activity.swipeRefreshLayout.setEnabled(false);
    }
}
