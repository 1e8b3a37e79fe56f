/*
 * Loads one page of records for UserProductsFragment2. onPreExecute calls cancelTextTasks and
 * doInBackground fetches the text. onPostExecute closes the dialog, ends a pending refresh and
 * then appends the parsed rows.
 */
package com.pridalor.yyt.fragment;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.HttpFetcher;
import com.pridalor.yyt.util.UiUtils;

import java.util.ArrayList;

class UserProductsLoadTask extends AsyncTask<Void, Void, String> {
	final UserProductsFragment2 outer;
	
	UserProductsLoadTask(UserProductsFragment2 outer) {
		super();
		this.outer = outer;
	}

	@Override
	protected String doInBackground(Void... params) {
		// The URL is rewardUrl followed by userId/pageSize/page, with size before page; for
		// example, user 42 on page 3 ends in 42/10/3.
		String url = new StringBuilder(String.valueOf(ApiUrls.rewardUrl))
				.append(outer.userId).append("/").append(outer.pageSize).append("/")
				.append(outer.page).toString();

		return HttpFetcher.fetchUrlText(url);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		UiUtils.dismissDialog(outer.loadingDialog);
		// The refresh is ended before parsing, so the activity's spinner stops even when the page
		// is empty.
		if (outer.refreshing) {
			outer.refreshing = false;
			outer.accountActivity.stopRefresh();
		}
		ArrayList<Product> items = outer.parser.parseRecordsFromArray(result);

		if (items != null && items.size() > 0) {
			outer.products.addAll(outer.parser
					.parseRecordsFromArray(result));
			outer.adapter.setItems(outer.products);
			outer.listView.onLoadMoreComplete();
			outer.page++;
			// Fewer than 5 rows ends load-more. For example, 4 rows are still appended and page
			// advances, but setNoMoreData is also called.
			if (items.size() < 5) {
				outer.listView.setNoMoreData();
			}
		} else {
			// A null or empty parse result means no further pages, so load-more is turned off.
			outer.listView.setNoMoreData();
		}
		
		if (outer.products != null) {
			outer.products.size();
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		outer.cancelTextTasks();
	}

}
