/*
 * Loads one page of category products in the background and appends it to the activity's list. The
 * background step passes categoryId to httpGetText as the address to fetch and parses the text
 * through the data manager. The main-thread step stops the refresh spinner and loading dialog,
 * appends the page, and advances page only when items came back.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.ListResponse;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.UiUtils;

class ProductsClassifyLoadTask extends AsyncTask<Void, Void, ListResponse<Product>> {
	final ProductsClassifyActivity activity;
	private final String categoryId;
	
	ProductsClassifyLoadTask(ProductsClassifyActivity activity, String categoryId) {
		this.activity = activity;
		this.categoryId = categoryId;
	}
	
	protected ListResponse<Product> loadProducts(Void... params) {
		ListResponse<Product> response = new ListResponse<Product>();
		String httpText = UiUtils.httpGetText(categoryId);
		return activity.dataManager.parseGoodsListPage(httpText);
	}
	
	protected void showProducts(ListResponse<Product> response) {
		super.onPostExecute(response);
		activity.swipeRefreshLayout.setRefreshing(false);
		if (activity.loadingDialog9.isShowing()) {
			activity.loadingDialog9.dismiss();
		}
		// An empty or missing page leaves page unchanged and removes the footer view instead of
		// adding rows.
		if (response != null && response.getList() != null  && response.getList().size() > 0) {
			UiUtils.showStateView("none", activity.emptyView, activity.swipeRefreshLayout);
			activity.products.addAll(response.getList());
			activity.adapter.setItems(activity.products);
			activity.page++;
		} else {
			activity.listView.removeFooterView(activity.footerView);
		}
		// The empty state appears only when nothing has been loaded at all, so an empty later page
		// keeps the earlier products visible.
		if (activity.products == null || activity.products.size() == 0) {
			UiUtils.showStateView("empty", activity.emptyView, activity.swipeRefreshLayout);
		}
	}

	@Override
	protected ListResponse<Product> doInBackground(Void... params) {
		return loadProducts(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The footer is updated from the current page before the background fetch begins.
		UiUtils.updateFooterView(activity.listView, activity.footerView, activity.page);
		activity.cancelDataTasks();
	}

	@Override
	protected void onPostExecute(ListResponse<Product> result) {
		showProducts(result);
	}
	
}
