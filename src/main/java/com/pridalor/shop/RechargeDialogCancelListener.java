/*
 * On dialog cancel, it clears firstRun so that a pending RechargePayInfoTask will not launch
 * payment when its response arrives, and then calls cancelRecharge.
 */
package com.pridalor.shop;

import android.content.DialogInterface;

class RechargeDialogCancelListener implements DialogInterface.OnCancelListener {

    final RechargeActivity activity;

    RechargeDialogCancelListener(RechargeActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.firstRun = false;
        activity.cancelRecharge();
    }

}
