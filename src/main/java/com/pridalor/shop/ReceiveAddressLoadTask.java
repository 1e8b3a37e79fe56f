/*
 * Fetches a page of delivery addresses while the loading dialog is shown and hands them to the
 * activity's adapter. The URL is the delivery-address base followed by user id, key and page, such
 * as the base followed by 42/abc/1, and the data manager parses the reply.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.Address;
import com.pridalor.yyt.entity.ListResponse;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

class ReceiveAddressLoadTask extends AsyncTask<Void, Void, ListResponse<Address>> {
	final ReceiveAddressActivity activity;
	
	ReceiveAddressLoadTask(ReceiveAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		UiUtils.showDialog(activity.loadingDialog);
	}

	protected ListResponse<Address> loadAddresses(Void... arg0) {
		String baseUrl = ApiUrls.deliveryAddressUrl + activity.currentUser.getUserId() + "/"
				+ activity.currentUser.getKey() + "/" + activity.page;
		String httpText = UiUtils.httpGetText(baseUrl);
		return activity.dataManager.parseAddressPage(httpText);
	}

	@Override
	protected ListResponse<Address> doInBackground(Void... params) {
		return loadAddresses(params);
	}
	
	protected void showAddresses(ListResponse<Address> response) {
		super.onPostExecute(response);
		UiUtils.dismissDialog(activity.loadingDialog);
		// A reply without a list leaves the previous addresses in place.
		if (response.getList() != null) {
			activity.addresses = response.getList();
			//重新进入收货地址列表的时候默认显示默认地址的选中状态
			if ("OrderProgressActivity".equals(activity.receiveType))  {
				activity.adapter.setSelected(activity.selectedAddress);
			}
			//重新进入收货地址列表的时候默认显示默认地址的选中状态
			if ("DiscountOrderActivity".equals(activity.receiveType))  {
				activity.adapter.setSelected(activity.selectedAddress);
			}			
			activity.adapter.setItems(activity.addresses);
		}	
	}

	@Override
	protected void onPostExecute(ListResponse<Address> result) {
		showAddresses(result);
	}	
	
}
