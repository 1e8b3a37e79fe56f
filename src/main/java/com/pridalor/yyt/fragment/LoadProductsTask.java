/*
 * Fetches one page of another user's buy records off the main thread and appends it to
 * OtherUserProductsFragment's list, reading and updating that fragment's fields directly. The
 * background step builds the URL and parses the response with the fragment's ResponseParser. The
 * main-thread step closes the dialog, ends a pending refresh, and advances page only after a
 * non-empty page.
 */
package com.pridalor.yyt.fragment;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.ListResponse;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

class LoadProductsTask extends AsyncTask<Void, Integer, ListResponse<Product>>{
	final OtherUserProductsFragment fragment;

	LoadProductsTask( OtherUserProductsFragment fragment ){
		this.fragment = fragment;
	}

	protected ListResponse<Product> fetchProducts(Void... params) {
		ListResponse<Product> items = new ListResponse<>();
		// The path is the user id, a page size of 10, then the page number; for user u1 on page 2
		// the request ends in u1/10/2.
		String url = ApiUrls.buyRecordUrl + fragment.userId + "/" + "10" + "/" + fragment.page;
		String content = UiUtils.httpGetText(url);
		items = fragment.dataLoader.parseRecordPage(content);
		return items;
	}

	protected void handleResult(ListResponse<Product> result) {
		super.onPostExecute(result);
		UiUtils.dismissDialog(fragment.loadingDialog);
		if (fragment.refreshing) {
			fragment.accountActivity.stopRefresh();
			fragment.refreshing = false;
		}
		if (result != null) {
			if (result.getList().size() > 0) {
				fragment.products.addAll(result.getList());
				fragment.adapter.setItems(fragment.products);
				fragment.listView.onLoadMoreComplete();
				fragment.page++;

				// A short page means there is nothing more to load.
				if (result.getList().size() < 5) {
					fragment.listView.setNoMoreData();
				}
			} else {
				// An empty page also ends loading.
				fragment.listView.setNoMoreData();
			}

			if (fragment.products != null) {
				fragment.products.size();
			}
		}
	}


	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.cancelDataTasks();
	}

	@Override
	protected ListResponse<Product> doInBackground(Void... params) {
		return fetchProducts(params);
	}

	@Override
	protected void onPostExecute(ListResponse<Product> result) {
		handleResult( result );
	}
}
