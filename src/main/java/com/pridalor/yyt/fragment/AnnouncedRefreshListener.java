/*
 * Pull-to-refresh handler for AnnouncedListFragment: resets page to 1, empties items, gives the
 * emptied list to the adapter so the rows disappear, then calls loadData.
 */
package com.pridalor.yyt.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class AnnouncedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AnnouncedListFragment fragment;
    
        AnnouncedRefreshListener(AnnouncedListFragment fragment) {
        
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.items.clear();
        fragment.adapter.setItems(fragment.items);
        fragment.loadData();
    }
}
