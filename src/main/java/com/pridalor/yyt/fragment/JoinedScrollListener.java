/*
 * Scroll handler for JoinedListFragment that keeps pull-to-refresh usable only at the top of the
 * list and requests the next page when scrolling stops at the end, unless the fragment's last load
 * task is still running.
 */
package com.pridalor.yyt.fragment;

import android.os.AsyncTask;
import android.widget.AbsListView;

import com.pridalor.yyt.util.UiUtils;

class JoinedScrollListener implements AbsListView.OnScrollListener {
    final JoinedListFragment fragment;
    
        JoinedScrollListener(JoinedListFragment fragment) {
        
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
        // Loads the next page once scrolling stops with the last position visible and no page is
        // loading; getCount includes the footer row.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == (view.getCount() - 1)
                && (fragment.loadTask == null || fragment.loadTask.getStatus() != AsyncTask.Status.RUNNING)) {
            // The footer is taken off before loadData; JoinedLoadTask.onPreExecute then hands the
            // footer and the new page to UiUtils.updateFooterView.
            UiUtils.removeFooterView(fragment.listView, fragment.footerView);
            fragment.loadData();
        }
    }
}
