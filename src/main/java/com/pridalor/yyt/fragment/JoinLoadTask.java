/*
 * Loads one page of a user's records for UserProductsFragment. onPreExecute updates the footer for
 * the current page and calls the fragment's cancelDataTasks. doInBackground fetches the page text
 * over HTTP and parses it with the fragment's dataManager. onPostExecute stops the spinner and the
 * dialog and then appends the rows.
 */
package com.pridalor.yyt.fragment;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.ListResponse;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.HttpFetcher;
import com.pridalor.yyt.util.UiUtils;

class JoinLoadTask extends AsyncTask<Void, Void, ListResponse<Product>> {

	final UserProductsFragment outer;
	
	JoinLoadTask(UserProductsFragment outer) {
		super();
		this.outer = outer;
	}

	@Override
	protected ListResponse<Product> doInBackground(Void... arg0) {
		// The URL is buyRecordUrl followed by userId/10/page/type, where the literal 10 is the
		// page size; for example, user 42, page 2 and type 1 end in 42/10/2/1.
		String url = new StringBuilder(String.valueOf(ApiUrls.buyRecordUrl)).append(outer.userId)
				.append("/").append("10").append("/")
				.append(outer.page).append("/").append(outer.type).toString();
		String productListStr = HttpFetcher.fetchUrlText(url);

		return outer.dataManager.parseRecordPage(productListStr);
	}

	@Override
	protected void onPostExecute(ListResponse<Product> result) {
		super.onPostExecute(result);
		outer.refreshLayout.setRefreshing(false);
		UiUtils.dismissDialog(outer.loadingDialog);
		if (result != null && result.getList() != null && result.getList().size() > 0) {
			UiUtils.showStateView("none", outer.emptyView,
					outer.refreshLayout);
			outer.products.addAll(result.getList());
			outer.adapter.setItems(outer.products);
			// page advances only after a non-empty page, so the next request asks for the page
			// after it.
			outer.page++;
		} else {
			// A null or empty result is taken as the end of the list, so the loading footer is
			// removed.
			outer.listView.removeFooterView(outer.footerView);
		}

		// This runs after both branches, so the empty state also shows when the very first page
		// returns nothing.
		if (outer.products == null
				|| outer.products.size() == 0) {
			UiUtils.showStateView("empty", outer.emptyView,
					outer.refreshLayout);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		UiUtils.updateFooterView(outer.listView, outer.footerView, outer.page);
		outer.cancelDataTasks();
	}

}
