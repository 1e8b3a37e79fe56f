/*
 * Close-button handler that dismisses the ProductSharePopup it was created for, without sharing
 * anything.
 */
package com.pridalor.yyt.widget.dialog;

import android.view.View;

class SharePopupDismissListener implements View.OnClickListener {
    final ProductSharePopup source;
    
    SharePopupDismissListener(ProductSharePopup popup) {
        this.source = popup;
    }
    
    public void onClick(View v) {
        source.dismiss();
    }
}
