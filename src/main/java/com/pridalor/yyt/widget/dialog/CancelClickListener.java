package com.pridalor.yyt.widget.dialog;

import android.view.View;

/**
 * Cancel button of the area picker (CascadeWheelDialog) and of the list dialog (ListDialogBuilder).
 * Closes the one it was made for without calling any item listener or callback.
 */
class CancelClickListener implements View.OnClickListener {
	final CascadeWheelDialog dialog;
	final ListDialogBuilder builder;
	
	CancelClickListener(CascadeWheelDialog dialog) {
		this.dialog = dialog;
		this.builder = null;
	}

	CancelClickListener(ListDialogBuilder builder) {
		this.dialog = null;
		this.builder = builder;
	}
	
	/**
	 * Dismisses without calling the callback, so no selection is reported.
	 */
	@Override
	public void onClick(View v) {
		if (builder != null) {
			builder.dialog.dismiss();
		} else {
			dialog.dialog.dismiss();
		}
	}
}
