/*
 * Loads one page of "hassun" records for SharedFragment with a POST that carries the location.
 * onPreExecute reads the location from the application, puts the footer back if an earlier load
 * removed it, and calls cancelDataTasks. doInBackground posts through the fragment's ShareService.
 * onPostExecute parses the body, appends the rows and decides whether more pages follow.
 */
package com.pridalor.yyt.fragment;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.ProductDetail;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class SharedLoadTask extends AsyncTask<Void, Void, String> {

	final SharedFragment outer;
	
	SharedLoadTask(SharedFragment outer) {
		super();
		this.outer = outer;
	}

	@Override
	protected String doInBackground(Void... params) {
		// The URL is userShaidanUrl followed by userId/key/hassun/page/pageSize; for example, page
		// 2 with pageSize 10 ends in hassun/2/10.
		String url = new StringBuilder(String.valueOf(ApiUrls.userShaidanUrl)).append(
				outer.user.getUserId()).append("/").append(outer.user.getKey())
				.append("/").append("hassun").append("/").append(outer.page)
				.append("/").append(outer.pageSize).toString();

		Map<String, String> locationData = new HashMap<String, String>();

		// Both coordinates must be present. If either is null, both keys are still sent as empty
		// strings.
		if (outer.longitude != null
				&& outer.latitude != null) {
			locationData.put("longitude", outer.longitude);
			locationData.put("latitude", outer.latitude);
		} else {
			locationData.put("longitude", "");
			locationData.put("latitude", "");
		}

		return outer.shareService.post(url, locationData);

	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		outer.refreshLayout.setRefreshing(false);
		UiUtils.dismissDialog(outer.loadingDialog);

		ArrayList<ProductDetail> items = outer.dataManager
				.parseCommentList(result);

		// With rows present, the "none" state is shown, the rows are appended, the current user is
		// handed to the adapter and page advances.
		if (items != null && items.size() > 0) {
			UiUtils.showStateView("none", outer.emptyView,
					outer.refreshLayout);
			outer.items.addAll(outer.dataManager
					.parseCommentList(result));
			outer.adapter.setItems(outer.items);

			outer.adapter.setCurrentUser(outer.user);

			outer.page++;

			// A page shorter than 10 rows is taken as the last one. For example, 7 rows are
			// appended and page still advances, but the footer is removed. The footer count check
			// avoids removing it twice.
			if (items.size() < 10
					&& outer.listView.getFooterViewsCount() > 0) {
				outer.listView.removeFooterView(outer.footerView);
			}
		} else {
			// With no rows there are no more pages, so the footer is removed if it is still
			// attached.
			if (outer.listView.getFooterViewsCount() > 0) {
				outer.listView.removeFooterView(outer.footerView);
			}
		}

		if (outer.items == null
				|| outer.items.size() == 0) {
			UiUtils.showStateView("empty", outer.emptyView,
					outer.refreshLayout);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		UiUtils.updateFooterView(outer.listView, outer.footerView, outer.page);
		outer.longitude = outer.app10
				.getLocation().getLongitude();
		outer.latitude = outer.app10
				.getLocation().getLatitude();
		// Puts back a footer that an earlier short or empty page removed, for example when a
		// refresh returns to page 1.
		if (outer.listView.getFooterViewsCount() == 0) {
			outer.listView.addFooterView(outer.footerView);
		}
		outer.cancelDataTasks();
	}

}
