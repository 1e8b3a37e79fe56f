/*
 * A plain holder that groups a title, a button color and an option callback, with no behavior.
 */
package com.pridalor.yyt.widget.dialog;

public class DialogConfig {
	String title;
	ButtonColor color;
	OptionSelectListener listener;
}
