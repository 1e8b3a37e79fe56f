package com.pridalor.yyt.widget.dialog;

import android.view.View;

/**
 * Closes the list dialog without calling any item listener.
 */
class CancelClickListener implements View.OnClickListener {

	final ListDialogBuilder builder;

	CancelClickListener(ListDialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void onClick(View v) {
		builder.dialog.dismiss();
	}

}
