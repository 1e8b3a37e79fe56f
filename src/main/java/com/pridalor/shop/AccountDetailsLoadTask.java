/*
 * Loads the current user's money records off the UI thread and shows them. doInBackground requests
 * the records by user id and key, and the activity's data manager parses them. onPostExecute, back
 * on the UI thread, stores the list on the activity, fills the adapter and closes the loading
 * dialog.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.AccountDetail;
import com.pridalor.yyt.entity.ListResponse;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

class AccountDetailsLoadTask extends AsyncTask<Void, Void, ListResponse<AccountDetail>> {
	final AccountDetailsActivity activity;
	
	AccountDetailsLoadTask(AccountDetailsActivity accountDetailsActivity) {
		activity = accountDetailsActivity;
	}

	protected ListResponse<AccountDetail> loadAccountDetails(Void... params) {
		String url = ApiUrls.moneyDetailUrl + activity.currentUser.getUserId() + "/" + activity.currentUser.getKey();
		String content = UiUtils.httpGetText(url);
		ListResponse<AccountDetail> response = activity.dataManager.parseMoneyRecords(content);
		
		return response;
	}

	protected void showAccountDetails(ListResponse<AccountDetail> response) {
		super.onPostExecute(response);
		
		activity.records = response.getList();
		// An empty or null list leaves the adapter as it was, but the dialog is still closed
		// below.
		if (activity.records != null && activity.records.size() > 0) {
			activity.recordAdapter.setItems(activity.records);
		}
		
		if (activity.loadingDialog2.isShowing()) {
			activity.loadingDialog2.dismiss();
		}
	}

	@Override
	protected ListResponse<AccountDetail> doInBackground(Void... params) {
		return loadAccountDetails(params);
	}

	@Override
	protected void onPostExecute(ListResponse<AccountDetail> result) {
		showAccountDetails(result);
	}
}
