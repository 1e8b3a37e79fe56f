/*
 * When the progress dialog of a ChosenLoadTask is cancelled, it reaches the task's activity and
 * calls cancelCategoryTasks.
 */
package com.pridalor.shop;

import android.content.DialogInterface;

class ChosenLoadCancelListener implements DialogInterface.OnCancelListener {
    final ChosenLoadTask task;

    ChosenLoadCancelListener(ChosenLoadTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.activity.cancelCategoryTasks();
    }
}
