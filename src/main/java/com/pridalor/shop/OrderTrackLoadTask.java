/*
 * Loads delivery tracking for the product in the activity's progress and shows its status, company
 * name and trace list. The URL is deliveryTrackingUrl plus the product id.
 * dataManager.parseLogisticsResult turns the reply into a response whose item holds the state,
 * status text and traces.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.ListResponse;
import com.pridalor.yyt.entity.Logistics;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.HttpFetcher;
import com.pridalor.yyt.util.UiUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * Loads all the track
 * 
 */
class OrderTrackLoadTask extends AsyncTask<Void, Void, ListResponse<Logistics>> {
	
	final OrderTrackActivity activity;

	OrderTrackLoadTask(OrderTrackActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ListResponse<Logistics> doInBackground(Void... arg0) {
		String url = ApiUrls.deliveryTrackingUrl + activity.progress.getProduct().getId();
		String response = HttpFetcher.fetchUrlText(url);
		return activity.dataManager.parseLogisticsResult(response);
	}

	@Override
	protected void onPostExecute(ListResponse<Logistics> result) {
		super.onPostExecute(result);
		UiUtils.dismissDialog(activity.loadingDialog6);
		activity.item = result.getItem();
		if (activity.item != null) {
			// Only state "ok" fills the views. Any other non-empty state is shown as a message,
			// and an empty state or a null item leaves the screen unchanged.
			if ("ok".equals(activity.item.getState())) {
				activity.statusView.setText(activity.item.getStatusText());
				// The company name comes from the earlier progress data, not from this tracking
				// reply.
				activity.timeView.setText(activity.progress.getCompany().getName());
				activity.trackAdapter.setItems(activity.item.getTraces());
			} else {
				if (StringUtils.isNotEmpty(activity.item.getState())) {
					activity.showMessage(activity.item.getState());
				}
			}
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		UiUtils.showDialog(activity.loadingDialog6);
	}

}
