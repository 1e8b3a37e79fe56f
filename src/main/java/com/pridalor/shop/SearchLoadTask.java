/*
 * Runs one keyword search off the UI thread. onPreExecute shows the loading dialog, and
 * doInBackground fetches the search URL as text. onPostExecute then dismisses the dialog, parses
 * the text into the activity's results, and shows either the list or the empty state. The
 * activity's keyword must be set before execute is called.
 */
package com.pridalor.shop;

import android.net.Uri;
import android.os.AsyncTask;

import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.HttpFetcher;
import com.pridalor.yyt.util.UiUtils;

class SearchLoadTask extends AsyncTask<Void, Integer, String> {
	final SearchResultActivity activity;

    SearchLoadTask(SearchResultActivity activity) {
        this.activity = activity;
    }

    /**
     * The keyword is URL-encoded and appended to the search URL.
     */
    protected String fetchSearchResults(Void... arg0) {
        // A keyword such as "red shoe" is sent as "red%20shoe", so spaces and reserved characters
        // stay inside the query.
        return HttpFetcher.fetchUrlText(ApiUrls.searchingUrl + Uri.encode(activity.keyword));
    }

    protected void showSearchResults(String result) {
        super.onPostExecute(result);
        UiUtils.dismissDialog(activity.loadingDialog);
        activity.results = activity.dataManager.parseOngoingGoods(result);
        // Null and empty results both select the empty state, and in that case the adapter is not
        // given new items.
        if (activity.results != null && activity.results.size() > 0) {
        	UiUtils.showStateView("none", activity.emptyView, activity.resultList);
        	activity.resultAdapter.setItems(activity.results);
        } else {
        	UiUtils.showStateView("empty", activity.emptyView, activity.resultList);
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetchSearchResults(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showSearchResults(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        UiUtils.showDialog(activity.loadingDialog);
    }
}
