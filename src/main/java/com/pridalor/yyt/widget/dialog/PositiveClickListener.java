/*
 * Runs the caller's handler, then dismisses the confirm dialog; setPositiveButton installs it in
 * place of the caller's listener.
 */
package com.pridalor.yyt.widget.dialog;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {

	final ConfirmDialogBuilder builder;
	private final View.OnClickListener listener;

	PositiveClickListener(ConfirmDialogBuilder builder, final View.OnClickListener listener) {
		this.builder = builder;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
		builder.dialog.dismiss();
	}
}
