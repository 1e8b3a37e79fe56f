package com.pridalor.yyt.views;

/**
 * Told by ViewPagerScrollView when its content reaches the top, scrolls, or reaches the bottom.
 */
public interface BorderCallback {
	void onTopReached();

	void onScrolled(int scrollY);

	void onBottomReached();
}
