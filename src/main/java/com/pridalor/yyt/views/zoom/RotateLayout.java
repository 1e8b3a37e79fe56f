package com.pridalor.yyt.views.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

/**
 * Refresh indicator of PullToZoomScrollViewEx: its content spins about its centre while a refresh
 * runs.
 */
public class RotateLayout extends FrameLayout {

	public RotateLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void startRotate() {
		RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(800);
		rotate.setRepeatCount(Animation.INFINITE);
		rotate.setInterpolator(new LinearInterpolator());
		startAnimation(rotate);
	}

	void stopRotate() {
		clearAnimation();
	}
}
