/*
 * Close-button handler that dismisses the ShareDialogPopup it was created for, without sharing
 * anything.
 */
package com.pridalor.yyt.widget.dialog;

import android.view.View;

class ShareDialogDismissListener implements View.OnClickListener {
    final ShareDialogPopup source;
    
    ShareDialogDismissListener(ShareDialogPopup popup) {
        this.source = popup;
    }
    
    public void onClick(View v) {
        source.dismiss();
    }
}
