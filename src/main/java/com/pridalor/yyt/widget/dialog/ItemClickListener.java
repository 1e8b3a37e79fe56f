/*
 * Reports the row position given at construction, then dismisses the list dialog.
 * ListDialogBuilder passes positions counting from 1, not 0.
 */
package com.pridalor.yyt.widget.dialog;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

	private final ItemSelectListener listener;
	private final int position;
	final ListDialogBuilder builder;

	ItemClickListener(ListDialogBuilder builder, final ItemSelectListener listener, final int position) {
		this.builder = builder;
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		listener.onItemSelected(position);

		builder.dialog.dismiss();
	}

}
