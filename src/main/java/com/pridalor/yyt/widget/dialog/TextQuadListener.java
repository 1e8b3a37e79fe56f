/*
 * Callback that receives four strings together in one call.
 */
package com.pridalor.yyt.widget.dialog;

public interface TextQuadListener {
	public void onTexts(String a, String b, String c, String d);
}
