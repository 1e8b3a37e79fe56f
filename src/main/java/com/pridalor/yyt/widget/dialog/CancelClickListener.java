package com.pridalor.yyt.widget.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final CascadeWheelDialog dialog;
	
	CancelClickListener(CascadeWheelDialog dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * Dismisses without calling the callback, so no selection is reported.
	 */
	public void onClick(View v) {
		dialog.dialog.dismiss();
	}
}
