/*
 * Tracks the last visible grid position for a PeriodListPopup and loads the next batch of periods
 * once scrolling stops at the end.
 */
package com.pridalor.yyt.widget.dialog;

import android.widget.AbsListView;

class PeriodScrollListener implements AbsListView.OnScrollListener {
    final PeriodListPopup source;

    PeriodScrollListener(PeriodListPopup popup) {
        this.source = popup;
    }
    
    public void onScroll(AbsListView view, int firstVisibleItem
            , int visibleItemCount, int totalItemCount) {
        // Index of the last visible item: a first item of 10 with 8 visible gives 17.
        source.firstVisible = firstVisibleItem + visibleItemCount - 1;
    }
    
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE 
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            // Moves below the last batch; for example, 250 becomes 50, so the next batch is 50 to
            // 1. Once below 1, nothing more is added.
            source.startPeriod = source.startPeriod  - source.maxCount - 1;
            source.loadPeriods();
        }
    }
}
