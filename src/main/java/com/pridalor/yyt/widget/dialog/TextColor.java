/*
 * Two named text colors, each holding a hex string in the form Color.parseColor accepts.
 */
package com.pridalor.yyt.widget.dialog;

public enum TextColor {
	Blue("#037BFF"), Red("#FD4A2E");

	private String hexValue;

	TextColor(String hexValue) {
		this.hexValue = hexValue;
	}

	public String getHexValue() {
		return hexValue;
	}
}
