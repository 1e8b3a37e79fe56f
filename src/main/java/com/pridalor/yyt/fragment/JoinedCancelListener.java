/*
 * When the fragment's loading dialog is cancelled, calls cancelDataTasks on the owning fragment,
 * the counterpart of the addDataTask call in loadData.
 */
package com.pridalor.yyt.fragment;

import android.content.DialogInterface;

class JoinedCancelListener implements DialogInterface.OnCancelListener {
    final JoinedListFragment fragment;
    
        JoinedCancelListener(JoinedListFragment fragment) {
        
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.cancelDataTasks();
    }
}
