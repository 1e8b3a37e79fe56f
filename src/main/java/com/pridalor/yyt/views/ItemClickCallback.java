package com.pridalor.yyt.views;

/**
 * Told by PagerGalleryView which image was tapped.
 */
public interface ItemClickCallback {
	void onItemClick(int position);
}
