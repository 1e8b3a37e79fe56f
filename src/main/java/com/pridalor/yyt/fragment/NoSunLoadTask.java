/*
 * Loads one page of the user's "nosun" records for NoSunFragment. onPreExecute updates the footer
 * for the current page and calls cancelTextTasks. doInBackground only fetches the raw text;
 * parsing happens in onPostExecute on the UI thread.
 */
package com.pridalor.yyt.fragment;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.HttpFetcher;
import com.pridalor.yyt.util.UiUtils;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

class NoSunLoadTask extends AsyncTask<Void, Void, String> {
	
	final NoSunFragment outer;
	
	NoSunLoadTask(NoSunFragment outer) {
		super();
		this.outer = outer;
	}

	@Override
	protected String doInBackground(Void... params) {
		// The URL is userShaidanUrl followed by userId/key/nosun/page/pageSize; for example, page
		// 3 with pageSize 10 ends in nosun/3/10.
		String url = new StringBuilder(String.valueOf(ApiUrls.userShaidanUrl)).append(
				outer.user.getUserId()).append("/").append(
				outer.user.getKey()).append("/").append("nosun").append(
				"/").append(outer.page).append("/").append(outer.pageSize)
				.toString();
		return HttpFetcher.fetchUrlText(url);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		outer.refreshLayout.setRefreshing(false);
		if (outer.loadingDialog.isShowing()) {
			outer.loadingDialog.dismiss();
		}

		// A blank body (null, empty or whitespace only) goes straight to the empty state, and the
		// footer is left as it is.
		if (StringUtils.isBlank(result)) {
			UiUtils.showStateView("empty", outer.emptyView,
					outer.refreshLayout);
		} else {
			ArrayList<Product> products = outer.dataManager
					.parseGoodsList(result.trim());

			if (products != null && products.size() > 0) {
				UiUtils.showStateView("none", outer.emptyView,
						outer.refreshLayout);
				outer.products.addAll(products);
				outer.adapter.setItems(outer.products);
				outer.page++;
			} else {
				// If parsing yields nothing, there are no more pages, so the footer is removed.
				outer.listView.removeFooterView(outer.footerView);
			}

			// This catches a first page that parsed to nothing: with no rows at all, the empty
			// state replaces the list.
			if (outer.products == null
					|| outer.products.size() == 0) {
				UiUtils.showStateView("empty", outer.emptyView,
						outer.refreshLayout);
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		UiUtils.updateFooterView(outer.listView, outer.footerView, outer.page);
		outer.cancelTextTasks();
	}

}
