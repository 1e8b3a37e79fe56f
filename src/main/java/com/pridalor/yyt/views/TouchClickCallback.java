package com.pridalor.yyt.views;

/**
 * Told by PagerGalleryView when a touch on it goes down and when it is released.
 */
public interface TouchClickCallback {
	void onTouchDown();

	void onTouchUp();
}
