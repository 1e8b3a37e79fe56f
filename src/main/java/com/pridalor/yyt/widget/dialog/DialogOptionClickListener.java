/*
 * Reports a tap as the option index fixed at construction, then dismisses the dialog held by
 * CascadeWheelDialog. The callback runs before the dismissal.
 */
package com.pridalor.yyt.widget.dialog;

import android.view.View;

class DialogOptionClickListener implements View.OnClickListener {

	private final OptionSelectListener listener;
	private final int index;
	final CascadeWheelDialog dialog;

	DialogOptionClickListener(CascadeWheelDialog dialog, final OptionSelectListener listener,
			final int index) {
		this.dialog = dialog;
		this.listener = listener;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		listener.onOptionSelected(index);

		dialog.dialog.dismiss();
	}
}
