/*
 * Loads one page of the "time" listing for NewestSharesFragment. onPreExecute runs on the UI
 * thread: it refreshes the fragment's user and location fields, gives the user to the adapter, and
 * re-attaches the footer if an earlier page removed it. doRealInBackground posts those values
 * through ShareService and parses the reply with parseCommentPage. onPostExecute stops the refresh
 * spinner and dismisses the dialog, then either appends the list and advances page or removes the
 * footer.
 */
package com.pridalor.yyt.fragment;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.ListResponse;
import com.pridalor.yyt.entity.ProductDetail;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

class TimeSharesTask extends AsyncTask<Void, Object, ListResponse<ProductDetail>> {

	final NewestSharesFragment fragment;
	
	TimeSharesTask(NewestSharesFragment f) {
		fragment = f;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		fragment.user = fragment.userManager.queryUser();
		fragment.adapter.setCurrentUser(fragment.user);
		fragment.latitude = fragment.app.getLocation().getLatitude();
		fragment.longitude = fragment.app.getLocation().getLongitude();
			
		if (fragment.listView.getFooterViewsCount() == 0) {
			fragment.listView.addFooterView(fragment.footerView);
		}
	}
	
	private ListResponse<ProductDetail> doRealInBackground() {
		// For example, page 2 gives shaidanUrl + "time/2".
		String url = ApiUrls.shaidanUrl + "time" + "/" + fragment.page;
		Map<String, String> params = new HashMap<String, String>();
		
		String longitude = fragment.longitude;
		String latitude = fragment.latitude;

		if (longitude != null && latitude != null) {
			params.put("longitude", longitude);
			params.put("latitude", latitude);
		}else{
			params.put("longitude", "");
			params.put("latitude", "");
		}
		// With no stored user, uid and imei are both "0"; otherwise both carry the user id.
		if (fragment.user == null){
			params.put("uid", "0");
			params.put("imei", "0");
		}else{
			params.put("uid", fragment.user.getUserId());
			params.put("imei", fragment.user.getUserId());
		}

		String str = fragment.shareService.post(url, params);
		return fragment.dataManager.parseCommentPage(str);
	}

	@Override
	protected ListResponse<ProductDetail> doInBackground(Void... args) {
		return doRealInBackground();
	}
	
	@Override
	protected void onPostExecute(ListResponse<ProductDetail> result) {
		super.onPostExecute(result);

		fragment.refreshLayout.setRefreshing(false);
		UiUtils.dismissDialog(fragment.loadingDialog);

		// A null result, or a result with a null list, removes the footer and leaves page
		// unchanged.
		if (result == null) {
			if (fragment.listView.getFooterViewsCount() > 0) {
				fragment.listView.removeFooterView(fragment.footerView);
			}
		} else {
			if (null != result.getList()) {
				fragment.shares.addAll(result.getList());
				fragment.adapter.setItems(fragment.shares);
				// Page advances for any non-null list, even an empty one.
				fragment.page++;
			}else{
				if (fragment.listView.getFooterViewsCount() > 0) {
					fragment.listView.removeFooterView(fragment.footerView);
				}
			}
		}
	}

}
