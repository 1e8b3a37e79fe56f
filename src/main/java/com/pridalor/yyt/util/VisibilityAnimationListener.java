/*
 * Makes the animated view visible when its animation starts and sets it to GONE when the animation
 * ends, ignoring repeats. playAddToCartAnimation uses it to hide the flying image once the image
 * lands.
 */
package com.pridalor.yyt.util;

import android.view.View;
import android.view.animation.Animation;

class VisibilityAnimationListener implements Animation.AnimationListener {

	private final View anchorView;

	VisibilityAnimationListener(View view) {
		anchorView = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		anchorView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		anchorView.setVisibility(View.VISIBLE);
	}
}
