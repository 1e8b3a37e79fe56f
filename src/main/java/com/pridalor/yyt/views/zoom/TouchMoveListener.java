package com.pridalor.yyt.views.zoom;

/**
 * Told by PullToZoomScrollViewEx how far its header has scrolled away, as an alpha from 0 (header
 * fully shown) to 255 (header scrolled out).
 */
public interface TouchMoveListener {
	void onScrollAlpha(int alpha);
}
