/*
 * When the fragment's loading dialog is cancelled, calls cancelDataTasks on the owning fragment,
 * the counterpart of the addDataTask call in loadData.
 */
package com.pridalor.yyt.fragment;

import android.content.DialogInterface;

class AnnouncedCancelListener implements DialogInterface.OnCancelListener {
    final AnnouncedListFragment fragment;
    
        AnnouncedCancelListener(AnnouncedListFragment fragment) {
        
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.cancelDataTasks();
    }
}
