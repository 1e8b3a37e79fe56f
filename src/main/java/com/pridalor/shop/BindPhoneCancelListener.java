/*
 * When the dialog it is set on is cancelled, for example with the back key, it asks the phone
 * binding activity to cancel its text tasks.
 */
package com.pridalor.shop;

import android.content.DialogInterface;

class BindPhoneCancelListener implements DialogInterface.OnCancelListener {
    final BindPhoneActivity activity;

    BindPhoneCancelListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.cancelTextTasks();
    }
}
