/*
 * Dialog cancel handler for the recharge screen whose onCancel takes no action, leaving the
 * screen's state as it was.
 */
package com.pridalor.shop;

import android.content.DialogInterface;

class RechargeCancelListener implements DialogInterface.OnCancelListener {

    final RechargeActivity activity;

    RechargeCancelListener(RechargeActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface paramDialogInterface) {
    }

}
