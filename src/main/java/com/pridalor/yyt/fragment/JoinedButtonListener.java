/*
 * Retry-button handler for JoinedListFragment: resets paging to the first page, empties the loaded
 * rows, shows the loading dialog if it is hidden, then calls loadData again.
 */
package com.pridalor.yyt.fragment;

import android.view.View;

class JoinedButtonListener implements View.OnClickListener {
    final JoinedListFragment fragment;
    
        JoinedButtonListener(JoinedListFragment fragment) {
        
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.page = 1;
        if (fragment.items != null && fragment.items.size() > 0) {
            fragment.items.clear();
        }
 
        if (!fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }
        fragment.loadData();
    }
}
