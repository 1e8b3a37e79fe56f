/*
 * Scroll handler for AnnouncedListFragment that keeps pull-to-refresh usable only at the top of
 * the list and requests the next page when scrolling stops at the end.
 */
package com.pridalor.yyt.fragment;

import android.widget.AbsListView;

import com.pridalor.yyt.util.UiUtils;

class AnnouncedScrollListener implements AbsListView.OnScrollListener {
    final AnnouncedListFragment fragment;
    
        AnnouncedScrollListener(AnnouncedListFragment fragment) {
        
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // Refresh is enabled only while the first row is the top visible one, so a downward drag
        // elsewhere scrolls the list instead of refreshing.
        if (firstVisibleItem == 0) {
            fragment.refreshLayout.setEnabled(true);
        } else {
            fragment.refreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the footer while it is attached, so reaching the last position means
        // the footer came into view; the footer is taken off before loading.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == (view.getCount() - 1)) {
            UiUtils.removeFooterView(fragment.listView, fragment.footerView);
            fragment.loadData();
        }
    }
}
