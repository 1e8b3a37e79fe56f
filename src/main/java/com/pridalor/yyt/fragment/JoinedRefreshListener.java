package com.pridalor.yyt.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class JoinedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final JoinedListFragment fragment;
    
        JoinedRefreshListener(JoinedListFragment fragment) {
        
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // A pull refresh cancels a running page load, restarts at page 1 and drops the loaded rows
        // before reloading.
        fragment.cancelDataTasks();
        fragment.page = 1;
        fragment.items.clear();
        fragment.adapter.setItems(fragment.items);
        fragment.loadData();
    }
}
