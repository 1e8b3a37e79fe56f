/*
 * Cancels the announced screen's pending data loads whenever the dialog it is attached to is
 * cancelled.
 */
package com.pridalor.shop;

import android.content.DialogInterface;

class AnnouncedCancelListener implements DialogInterface.OnCancelListener
{
    final NewestAnnouncedActivity activity;

    AnnouncedCancelListener(NewestAnnouncedActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        activity.cancelDataTasks();
    }
}
