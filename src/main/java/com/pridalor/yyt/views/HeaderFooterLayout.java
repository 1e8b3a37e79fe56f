/*
 * Frame that measures to the grid's inner width and moves itself horizontally so it lines up with
 * the grid's left padding.
 */
package com.pridalor.yyt.views;

import android.content.Context;
import android.widget.FrameLayout;

class HeaderFooterLayout extends FrameLayout {
	final GridViewWithHeaderAndFooter header;

	public HeaderFooterLayout(GridViewWithHeaderAndFooter header, Context context) {
		super(context);
		this.header = header;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
		// Example: grid padding 16, own padding 0, placed at l = 0: the frame shifts right by 16
		// before its children are laid out.
		final int dl = header.getPaddingLeft() + getPaddingLeft();
		if (dl != l) {
			offsetLeftAndRight(dl - l);
		}
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		// Keeps the parent's mode; width becomes, say, 1080 − 16 − 16 = 1048.
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(header.getMeasuredWidth()
				- header.getPaddingLeft() - header.getPaddingRight(),
				MeasureSpec.getMode(widthMeasureSpec));
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
