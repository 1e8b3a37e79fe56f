/*
 * Two named colors, each holding a hex string in the form that Color.parseColor accepts.
 */
package com.pridalor.yyt.widget.dialog;

public enum ButtonColor {
	Blue("#037BFF"), Red("#FD4A2E");

	private String hexValue;

	ButtonColor(String hexValue) {
		this.hexValue = hexValue;
	}

	public String getHexValue() {
		return hexValue;
	}
}
