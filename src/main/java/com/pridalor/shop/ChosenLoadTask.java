/*
 * Loads one page of chosen products for the swipe card screen. onPreExecute clears the current
 * cards, shows the progress dialog with a cancel hook, and calls cancelTextTasks. doInBackground
 * fetches the page at pageSize and pageIndex and parses it. onPostExecute replaces cardList, sets
 * the counters, queues handler message 1 and hands the list to the adapter.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.HttpFetcher;

import java.util.ArrayList;

class ChosenLoadTask extends AsyncTask<Void, Void, ArrayList<Product>> {
    final CarefullyChosenActivity activity;

    ChosenLoadTask(CarefullyChosenActivity activity) {
        this.activity = activity;
    }

    protected ArrayList<Product> loadChosenItems(Void... params) {
        // The URL ends in pageSize and then pageIndex; with size 10 and index 2 it ends in 10/2.
        String url = ApiUrls.exquisiteUrl
                + activity.pageSize + "/" + activity.pageIndex;
        String urlString = HttpFetcher.fetchUrlText(url);
        return activity.dataManager.parseOngoingGoods(urlString);
    }

    protected void handleLoadedItems(ArrayList<Product> result) {
        super.onPostExecute(result);
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        // The parsed list replaces the field instead of filling the old one, so the list cleared
        // in onPreExecute is dropped.
        activity.cardList = result;

        if (activity.cardList != null && activity.cardList.size() > 0) {
            // After a non-empty page, pageIndex moves to the next page and flingCount starts at 1;
            // for example, 8 products give swipeCount 8.
            activity.pageIndex++;
            activity.swipeCount = activity.cardList.size();
            activity.flingCount = 1;
        } else {
            activity.swipeCount = 0;
            activity.flingCount = 0;
        }

        activity.handler.sendEmptyMessage(1);

        // keep a copy so the cards can be shown again once all are swiped away
        activity.pendingList.addAll(activity.cardList);

        activity.cardAdapter.setItems(activity.cardList);
    }

    @Override
    protected ArrayList<Product> doInBackground(Void... params) {
        return loadChosenItems(params);
    }

    @Override
    protected void onPostExecute(ArrayList<Product> result) {
        handleLoadedItems(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.cardList.clear();

        if (!activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
        // The listener is set on every run and replaces whatever listener an earlier task set on
        // the same dialog.
        activity.progressDialog
                .setOnCancelListener(new ChosenLoadCancelListener(this));
        activity.cancelTextTasks();
    }
}
