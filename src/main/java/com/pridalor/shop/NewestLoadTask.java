/*
 * Fetches the home records off the UI thread and shows them in the product grid. Before the
 * request, countdown timers on the current serviceList are cancelled and cleared. Afterwards the
 * refresh spinner stops, and only a non-empty list replaces serviceList and is bound to the grid
 * and adapter. The pending flag is then read and the next refresh scheduled, whether or not data
 * arrived.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.ListResponse;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

class NewestLoadTask extends AsyncTask<Void, Void, ListResponse<Product>> {
    final MainActivity activity;

    NewestLoadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ListResponse<Product> doInBackground(Void... params) {
        String result = UiUtils.httpGetText(ApiUrls.wbpUrl);
        return activity.dataManager.parseHomeRecords(result);
    }

    @Override
    protected void onPostExecute(ListResponse<Product> response) {
        super.onPostExecute(response);

        // Stopped first so the spinner ends even for a null or empty response.
        activity.swipeRefreshLayout.setRefreshing(false);

        if (response != null) {
            if (response.getList() != null) {
                if (response.getList().size() > 0) {
                    UiUtils.showStateView("none", activity.searchBar, activity.swipeRefreshLayout);

                    activity.serviceList = response.getList();

                    UiUtils.setupProductGrid(activity, activity.serviceList, activity.movieGrid);

                    // Both times fall back to the string 0 when nothing has been stored.
                    String movietime = activity.preferences.getString("movie_time", "0");
                    String servicetime = activity.preferences.getString("service_time", "0");

                    activity.movieAdapter.updateGoods(activity.serviceList, movietime, servicetime);
                }
            }
        }

        // isMask defaults to true, so refreshPending stays true until TabIconClickListener stores
        // false when the tab overlay is finished.
        activity.refreshPending = activity.preferences.getBoolean("isMask", true);
        activity.scheduleRefresh();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // 停止旧列表中仍在运行的倒计时
        if (activity.serviceList != null && activity.serviceList.size() > 0) {
            for (int i = 0; i < activity.serviceList.size(); i++) {
                Product product = activity.serviceList.get(i);
                if (product.getCountDownTimer() != null) {
                    product.getCountDownTimer().cancel();
                    product.setCountDownTimer(null);
                    product.setCountdownStarted(false);
                }
            }
        }
    }
}
