/*
 * Ties pull-to-refresh and paging to the list's scroll position. Refresh is enabled, and firstLoad
 * true, only while the first visible row is row 0. When scrolling stops with the last row visible,
 * the next load is started and firstLoad is cleared.
 */
package com.pridalor.shop;

import android.widget.AbsListView;

class AnnouncedScrollListener implements AbsListView.OnScrollListener
{
    final NewestAnnouncedActivity activity;

    AnnouncedScrollListener(NewestAnnouncedActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if (firstVisibleItem == 0)
        {
            activity.swipeRefreshLayout.setEnabled(true);
            activity.firstLoad = true;
        }
        else
        {
            activity.swipeRefreshLayout.setEnabled(false);
            activity.firstLoad = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
        {
            // Count minus one is the last position. With a count of 20, the load fires once
            // position 19 is visible.
            if (view.getLastVisiblePosition() == view.getCount() - 1)
            {
                activity.loadData();
                activity.firstLoad = false;
            }
        }
    }
}
