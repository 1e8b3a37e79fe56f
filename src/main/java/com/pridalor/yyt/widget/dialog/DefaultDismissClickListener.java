/*
 * Closes the confirm dialog; it is installed only on the default OK button, which appears when no
 * button was set.
 */
package com.pridalor.yyt.widget.dialog;

import android.view.View;

class DefaultDismissClickListener implements View.OnClickListener {

	final ConfirmDialogBuilder builder;

	DefaultDismissClickListener(ConfirmDialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void onClick(View v) {
		builder.dialog.dismiss();
	}
}
