package com.pridalor.yyt.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class JoinedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final JoinedListFragment fragment;
    
        JoinedRefreshListener(JoinedListFragment fragment) {
        
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // A pull refresh restarts at page 1 and drops the loaded rows before reloading.
        fragment.page = 1;
        fragment.items.clear();
        fragment.loadData();
    }
}
