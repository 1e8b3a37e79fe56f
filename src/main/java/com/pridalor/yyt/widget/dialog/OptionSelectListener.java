/*
 * Callback that gets the index of the tapped option, as sent by DialogOptionClickListener.
 */
package com.pridalor.yyt.widget.dialog;

public interface OptionSelectListener {
	public void onOptionSelected(int id);
}
