/*
 * Connects the scroll view's border callbacks to HomeGridFragment, loading the next page when the
 * bottom is reached and ignoring top and scroll events.
 */
package com.pridalor.yyt.fragment;

import com.pridalor.yyt.views.BorderCallback;

class HomeBorderListener implements BorderCallback {

	final HomeGridFragment fragment;
	
	HomeBorderListener(HomeGridFragment f) {
		fragment = f;
	}
	@Override
	public void onTopReached() {
	}
	@Override
	public void onScrolled(int delta) {
	}
	@Override
	public void onBottomReached() {
		fragment.loadPage();
	}
	
}
