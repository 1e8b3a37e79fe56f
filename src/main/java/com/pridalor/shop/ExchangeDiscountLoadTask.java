/*
 * Loads a page of exchangeable coupon products and appends it to the activity's list. Before the
 * request it updates the footer for the current page and asks the activity to cancel its data
 * tasks. Afterwards it stops the refresh spinner and closes the dialog. It then either appends the
 * page and advances the counter, or removes the footer when no rows came back.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.ListResponse;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

import java.util.ArrayList;

class ExchangeDiscountLoadTask extends AsyncTask<Void, Void, ListResponse<Product>> {
	final ExchangeDiscountActivity activity;

	ExchangeDiscountLoadTask(ExchangeDiscountActivity exchangeDiscountActivity) {
		activity = exchangeDiscountActivity;
	}

	protected ListResponse<Product> loadExchangeDiscounts(Void... params) {
		// This path puts page size before page, the reverse order of the other list requests.
		String url = ApiUrls.exchangeCouponUrl + activity.pageSize + "/" + activity.page;
		String result = UiUtils.httpGetText(url);
		return activity.dataManager.parseGoodsCards(result);
	}

	protected void showExchangeDiscounts(ListResponse<Product> response) {
		super.onPostExecute(response);

		activity.swipeRefreshLayout.setRefreshing(false);
		UiUtils.dismissDialog(activity.loadingDialog);

		ArrayList<Product> products = response.getList();
		if (products != null && products.size() > 0) {
			UiUtils.showStateView("none", activity.emptyView, activity.swipeRefreshLayout);

			activity.discounts.addAll(products);
			activity.adapter.setItems(activity.discounts);
			activity.adapter.setCurrentUser(activity.currentUser);

			activity.page++;
		} else {
			activity.listView.removeFooterView(activity.footerView);
		}

		// Checked on the whole accumulated list, so the empty view appears only when nothing has
		// loaded at all, not merely when this page was empty.
		if (activity.discounts == null || activity.discounts.size() == 0) {
			UiUtils.showStateView("empty", activity.emptyView, activity.swipeRefreshLayout);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		UiUtils.updateFooterView(activity.listView, activity.footerView, activity.page);
		activity.cancelDataTasks();
	}

	@Override
	protected ListResponse<Product> doInBackground(Void... params) {
		return loadExchangeDiscounts(params);
	}

	@Override
	protected void onPostExecute(ListResponse<Product> result) {
		showExchangeDiscounts(result);
	}
}
