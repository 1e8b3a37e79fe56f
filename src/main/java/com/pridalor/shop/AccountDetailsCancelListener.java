package com.pridalor.shop;

import android.content.DialogInterface;

/**
 * Cancelling the dialog, for example with back, cancels the activity's pending request through
 * cancelDataTasks.
 */
class AccountDetailsCancelListener
        implements android.content.DialogInterface.OnCancelListener {

    final AccountDetailsActivity activity;

    AccountDetailsCancelListener(AccountDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface) {
        activity.cancelDataTasks();
    }
}
