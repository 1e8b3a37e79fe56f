/*
 * ListView with the same measuring and move-dropping rules as ScrollViewGridView. The shorter
 * constructors pass on null attributes and style 0 to the three-argument one.
 */
package com.pridalor.yyt.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ScrollViewListView extends ListView {
	public ScrollViewListView(Context context) {
		this(context, null);
	}

	public ScrollViewListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollViewListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// Height limited only by AT_MOST with a very large size, so the list measures every row.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean result = false;

		// Moves are swallowed with false; every other action is dispatched as usual.
		if (ev.getAction() == MotionEvent.ACTION_MOVE)
			result = false;
		else {
			result = super.dispatchTouchEvent(ev);
		}

		return result;
	}
}
