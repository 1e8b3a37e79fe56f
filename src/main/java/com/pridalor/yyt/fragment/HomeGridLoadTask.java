/*
 * Loads one page of products for HomeGridFragment from ApiUrls.hotGoodsUrl followed by the page
 * number and parses the text with the fragment's ResponseParser. Before loading, onPreExecute
 * calls cancelDataTasks on the fragment. On the UI thread the dialog is dismissed, and then the
 * items are appended and page advances, or the empty view is hidden.
 */
package com.pridalor.yyt.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.pridalor.yyt.entity.ListResponse;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

class HomeGridLoadTask extends AsyncTask<Void, Object, ListResponse<Product>> {

	final HomeGridFragment fragment;
	
	HomeGridLoadTask(HomeGridFragment f) {
		fragment = f;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.cancelDataTasks();
	}
	
	private ListResponse<Product> doRealInBackground() {
		String requestUrl = ApiUrls.hotGoodsUrl + fragment.page ;
		
		return fragment.responseParser.parseGoodsListPage(UiUtils.httpGetText(requestUrl));
	}

	@Override
	protected ListResponse<Product> doInBackground(Void... args) {
		return doRealInBackground();
	}
	
	@Override
	protected void onPostExecute(ListResponse<Product> result) {
		super.onPostExecute(result);

		UiUtils.dismissDialog(fragment.loadingDialog);

		if (result != null) {
			// A non-null result must carry a non-null list, because size is called on it. An empty
			// list leaves page unchanged, so the same page is requested next time.
			if (result.getList().size() > 0) {
				fragment.shares.addAll(result.getList());
				fragment.adapter.setItems(fragment.shares);
				fragment.page++;
			} else {
				if(fragment.emptyView.getVisibility() == View.VISIBLE){
					fragment.emptyView.setVisibility(View.GONE);
				}
			}
		} else {
			if(fragment.emptyView.getVisibility() == View.VISIBLE){
				fragment.emptyView.setVisibility(View.GONE);
			}
		}
		
	}

}
