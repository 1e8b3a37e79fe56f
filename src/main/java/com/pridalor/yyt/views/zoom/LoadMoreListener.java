package com.pridalor.yyt.views.zoom;

/**
 * Told by PullToZoomScrollViewEx when its content was scrolled to the bottom.
 */
public interface LoadMoreListener {
	void onLoadMore();
}
