/*
 * Pull-to-refresh on the main screen reloads the service list and asks the current category
 * fragment to reload as well.
 */
package com.pridalor.shop;

import android.support.v4.widget.SwipeRefreshLayout;

class MainRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MainActivity activity;

    MainRefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadServices();
        activity.categoryFragment.reload();
    }
}
