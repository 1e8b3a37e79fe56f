package com.pridalor.yyt.widget.dialog;

import android.view.View;

/**
 * Runs the caller's listener, then closes the count dialog.
 */
class AlertButtonClickListener implements View.OnClickListener {

	final AlertDialogBuilder builder;
	private final View.OnClickListener listener;

	AlertButtonClickListener(AlertDialogBuilder builder, View.OnClickListener listener) {
		this.builder = builder;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
		builder.dialog.dismiss();
	}
}
