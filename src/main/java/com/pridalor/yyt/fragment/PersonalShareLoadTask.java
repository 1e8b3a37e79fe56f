/*
 * Fetches one page of a user's shares for PersonalShareFragment and appends them to its list.
 * onPreExecute reads the stored user and the location into the fragment's fields, then calls
 * cancelTextTasks. doRealInBackground posts those values with the page URL through ShareService
 * and returns the raw reply. onPostExecute parses that reply with parseCommentsWithUser, ends the
 * dialog and any pending refresh, and updates the list's load-more state.
 */
package com.pridalor.yyt.fragment;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.ProductDetail;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class PersonalShareLoadTask extends AsyncTask<Void, Object, String> {

	final PersonalShareFragment fragment;
	
	PersonalShareLoadTask(PersonalShareFragment f) {
		fragment = f;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		
		fragment.user = fragment.userManager.queryUser();

		fragment.longitude = fragment.app.getLocation().getLongitude();
		fragment.latitude = fragment.app.getLocation().getLatitude();
		fragment.cancelTextTasks();
	}
	
	private String doRealInBackground() {
		// The path is userId/pageSize/page, e.g. userShaidanUrl + "42/10/1" for user 42's first
		// page.
		String url = ApiUrls.userShaidanUrl + fragment.userId + "/" + fragment.pageSize + "/" + fragment.page;
		Map<String, String> params = new HashMap<String, String>();
		
		String current_longitude = fragment.longitude;
		String current_latitude   = fragment.latitude;
		// Both coordinates must be non-null to be sent; otherwise both keys go out as empty
		// strings.
		if (current_longitude != null && current_latitude != null) {
			params.put("longitude", current_longitude);
			params.put("latitude", current_latitude);
		}else{
			params.put("longitude", "");
			params.put("latitude", "");
		}
		// This endpoint takes vid rather than uid. With no stored user, vid and imei are "0";
		// otherwise both carry the user id.
		if (fragment.user == null){
			params.put("vid", "0");
			params.put("imei", "0");
			
		}else{
			params.put("vid", fragment.user.getUserId());
			params.put("imei", fragment.user.getUserId());
		}

		return fragment.shareService.post(url,params);
	}

	@Override
	protected String doInBackground(Void... args) {
		return doRealInBackground();
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		UiUtils.dismissDialog(fragment.loadingDialog);
		
		// loading is set only by reload, and clearing it here ensures the activity's stopRefresh
		// runs once.
		if(fragment.loading){
			fragment.loading = false;
			fragment.accountActivity.stopRefresh();
		}

		ArrayList<ProductDetail> sharesList = fragment.responseParser.parseCommentsWithUser(result);
		// A non-empty page is added after the rows shown, and page advances. Fewer than 5 rows, or
		// none, marks the list as having no more data.
		if (sharesList != null && sharesList.size() > 0) {
			fragment.shares.addAll(sharesList);
			fragment.adapter.setItems(fragment.shares);
			fragment.adapter.setCurrentUser(fragment.user);
			fragment.listView.onLoadMoreComplete();
			fragment.page ++;
			// For example, a page of 3 rows is appended and page advances, then setNoMoreData is
			// called; a page of 10 only calls onLoadMoreComplete.
			if(sharesList.size() < 5){
				fragment.listView.setNoMoreData();
			}
		} else {
			fragment.listView.setNoMoreData();
		}
		
		if(fragment.shares != null ){
			fragment.shares.size();
		}
		

	}

}
