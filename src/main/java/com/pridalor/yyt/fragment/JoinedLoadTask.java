/*
 * Requests one page of the joined ("in") record list in the background and applies it to
 * JoinedListFragment. doInBackground builds a URL from the fragment's userId, page and listType,
 * fetches its text and parses it with the fragment's repository. onPostExecute stops the refresh
 * spinner, hides the dialog, and either appends the rows and advances page or removes the footer.
 * While the task runs, JoinedScrollListener starts no other load.
 */
package com.pridalor.yyt.fragment;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.ListResponse;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.HttpFetcher;
import com.pridalor.yyt.util.UiUtils;

class JoinedLoadTask extends AsyncTask<Void, Void, ListResponse<Product>> {
    final JoinedListFragment fragment;
    
        JoinedLoadTask(JoinedListFragment fragment) {
        
        this.fragment = fragment;
    }

    protected ListResponse<Product> requestPage(Void[] params) {
        StringBuilder builder = new StringBuilder();
        // The path is buyRecordUrl followed by userId/10/page/listType; for user "7" on page 3 it
        // ends in "7/10/3/in".
        builder.append(ApiUrls.buyRecordUrl).append(fragment.userId).append("/")
                .append("10").append("/").append(fragment.page).append("/")
                .append(fragment.listType);

        String result = HttpFetcher.fetchUrlText(builder.toString());

        return fragment.repository.parseRecordPage(result);
    }

    protected void showResult(ListResponse<Product> result) {
        super.onPostExecute(result);
        fragment.refreshLayout.setRefreshing(false);

        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }

        // A null response, a null list and an empty list are all treated as the end of the data:
        // the footer is removed and page stays where it was.
        if (result != null && result.getList() != null
                && result.getList().size() > 0) {
            UiUtils.showStateView("none", fragment.emptyView,
                    fragment.refreshLayout);

            // Rows are appended, so a refresh or retry has to clear items first; the adapter is
            // handed the same list again.
            fragment.items.addAll(result.getList());
            fragment.adapter.setItems(fragment.items);

            fragment.page++;
        } else {
            fragment.listView.removeFooterView(fragment.footerView);
        }

        // Checked after both branches, so an empty first page, or a failed load with nothing yet
        // loaded, shows the "empty" state.
        if (fragment.items == null || fragment.items.size() == 0) {
            UiUtils.showStateView("empty", fragment.emptyView,
                    fragment.refreshLayout);
        }
    }

    @Override
    protected ListResponse<Product> doInBackground(Void[] params) {
        return requestPage(params);
    }

    @Override
    protected void onPostExecute(ListResponse<Product> result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Passes the page about to be requested to UiUtils so the footer is set up before the
        // request starts.
        UiUtils.updateFooterView(fragment.listView, fragment.footerView,
                fragment.page);
    }
}
