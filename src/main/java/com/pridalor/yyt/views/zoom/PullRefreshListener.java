package com.pridalor.yyt.views.zoom;

/**
 * Told by PullToZoomScrollViewEx when its header was pulled far enough to refresh.
 */
public interface PullRefreshListener {
	void onRefresh();
}
