/*
 * WebView that measures to its full content height and drops move events, as ScrollViewListView
 * does.
 */
package com.pridalor.yyt.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class ScrollWebView extends WebView {
	public ScrollWebView(Context context) {
		this(context, null);
	}

	public ScrollWebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The page cannot be dragged by moves; down and up still reach it.
		if (ev.getAction() == MotionEvent.ACTION_MOVE)
			return false;
		else
			return super.dispatchTouchEvent(ev);
	}
}
