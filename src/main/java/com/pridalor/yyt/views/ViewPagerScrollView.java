/*
 * ScrollView that leaves mostly horizontal drags to its children and reports scroll position to a
 * BorderCallback. Each scroll change reports the bottom (once per arrival), the top, or a plain
 * scroll. Reports are made only while the static scrollListenerEnabled flag is true.
 */
package com.pridalor.yyt.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class ViewPagerScrollView extends ScrollView {

	private BorderCallback borderListener;
	private View contentView;
	/**
	 * Makes onBottomReached fire once per arrival at the bottom; reaching the top or the middle rearms
	 * it.
	 */
	private boolean borderNotified = true;
	/**
	 * Static, so turning it off stops border reports for every instance.
	 */
	public static boolean scrollListenerEnabled = true;
	private float totalDeltaX, totalDeltaY;
	private float lastX, lastY;

	public ViewPagerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void checkBorder(int scrollY) {
		// Bottom test: for example, content 2000 tall, view 800 tall and scrolled 1200 gives 2000
		// ≤ 2000. The scrollY argument is only forwarded to onScrolled.
		if (contentView != null
				&& contentView.getMeasuredHeight() <= getScrollY()
						+ getHeight()) {
			if (borderListener != null && borderNotified) {
				borderListener.onBottomReached();
				borderNotified = false;
			}
		} else if (getScrollY() == 0) {
			if (borderListener != null) {
				borderListener.onTopReached();
				borderNotified = true;

			}
		} else {
			if (borderListener != null) {
				borderListener.onScrolled(scrollY);
				borderNotified = true;
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each gesture starts fresh; down still goes to super so ScrollView can start its own
			// tracking.
			totalDeltaX = totalDeltaY = 0.0f;
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float curX = event.getX();
			float curY = event.getY();
			totalDeltaX += Math.abs(curX - lastX);
			totalDeltaY += Math.abs(curY - lastY);
			lastX = curX;
			lastY = curY;
			// Absolute movement adds up over the gesture: moves of (10, 3) and then (8, 4) give 18
			// > 7, so the event is not intercepted and the child keeps the drag.
			if (totalDeltaX > totalDeltaY) {
				return false;
			}
			break;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListenerEnabled) {
			checkBorder(t);
		}
	}

	public void setOnBorderListener(BorderCallback listener) {
		this.borderListener = listener;
		if (listener != null) {
			if (contentView == null) {
				// Set once, from the first child present when a listener is set; if there is no
				// child yet, no bottom check happens.
				contentView = this.getChildAt(0);
			}
		}
	}

}
