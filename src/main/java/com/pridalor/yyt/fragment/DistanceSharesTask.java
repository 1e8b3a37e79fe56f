/*
 * Loads one page of shares from the "distance" path for NearlySharesFragment and appends it to
 * that fragment's list. onPreExecute runs on the UI thread: it reads the stored user and the
 * application's location into the fragment's fields and attaches the footer if it is missing.
 * doRealInBackground builds the request from those fields and fragment.page. onPostExecute stops
 * the refresh indicator and dismisses the dialog, then either appends the parsed items and
 * advances page or removes the footer.
 */
package com.pridalor.yyt.fragment;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.ListResponse;
import com.pridalor.yyt.entity.ProductDetail;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.Logger;
import com.pridalor.yyt.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

class DistanceSharesTask extends AsyncTask<Void, Object, ListResponse<ProductDetail>> {

	final NearlySharesFragment fragment;
	
	DistanceSharesTask(NearlySharesFragment f) {
		fragment = f;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.user = fragment.dataStore.queryUser();
		fragment.adapter.setCurrentUser(fragment.user);

		// User and location are captured on the UI thread before the request, and
		// doRealInBackground reads them back.
		fragment.latitude = fragment.application.getLocation().getLatitude();
		fragment.longitude = fragment.application.getLocation().getLongitude();
			
		// An earlier null result may have removed the footer; the count check re-adds it only
		// then, so it is never attached twice.
		if (fragment.listView.getFooterViewsCount() == 0) {
			fragment.listView.addFooterView(fragment.footerView);
		}
	}
	
	private ListResponse<ProductDetail> doRealInBackground() {
		// For example, page 3 gives shaidanUrl + "distance/3".
		String url = ApiUrls.shaidanUrl + "distance" + "/" + fragment.page;
		
		Map<String, String> params = new HashMap<String, String>();
		
		String longitude = fragment.longitude;
		String latitude = fragment.latitude;

		// Both coordinates must be non-null to be sent; otherwise both keys are still sent, as
		// empty strings.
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

		// the logged response comes from a separate request; the list is parsed from a second one
		final String response = fragment.dataService.post(url, params);
		Logger.log(response);
		return fragment.dataManager.parseCommentPage(fragment.dataService.post(url, params));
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
				// Only null is checked, so page also advances when the returned list is empty.
				fragment.page++;
			}else{
				if (fragment.listView.getFooterViewsCount() > 0) {
					fragment.listView.removeFooterView(fragment.footerView);
				}
			}
		}
	}

}
