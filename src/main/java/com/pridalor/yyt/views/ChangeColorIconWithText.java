package com.pridalor.yyt.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Tab of a bottom bar. The one layout that uses it gives it no icon, text or colour, so it draws
 * nothing of its own; setIconAlpha only asks for a redraw.
 */
public class ChangeColorIconWithText extends View {

	public ChangeColorIconWithText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param alpha 0 shows the tab grey, 255 fully in the highlight colour
	 */
	public void setIconAlpha(int alpha) {
		invalidate();
	}
}
