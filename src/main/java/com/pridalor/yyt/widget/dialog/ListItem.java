/*
 * A value holder for one list dialog row: its label, an optional text color that becomes blue when
 * null, and its select callback.
 */
package com.pridalor.yyt.widget.dialog;

public class ListItem {
	final ListDialogBuilder owner;
	String text;
	TextColor color;
	ItemSelectListener listener;

	public ListItem(ListDialogBuilder owner, String text, TextColor color,
			ItemSelectListener listener) {
		this.owner = owner;
		this.text = text;
		this.color = color;
		this.listener = listener;
	}
}
