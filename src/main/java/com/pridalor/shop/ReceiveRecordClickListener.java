/*
 * Reloads receive records from the start. Page goes back to 1 and existing records are cleared,
 * then the loading dialog is shown and loading begins again.
 */
package com.pridalor.shop;

import android.view.View;

import com.pridalor.yyt.util.UiUtils;

class ReceiveRecordClickListener implements View.OnClickListener {
	final ReceiveRecordActivity activity;
	
	ReceiveRecordClickListener(ReceiveRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.page = 1;
		if (activity.records != null && activity.records.size() > 0) {
			activity.records.clear();
		}
		UiUtils.showDialog(activity.loadingDialog);
		activity.loadRecords();
	}
	
}
