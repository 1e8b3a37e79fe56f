/*
 * Cancels the publish activity's text tasks when the loading dialog shown by a
 * PublishShareOrderTask is cancelled.
 */
package com.pridalor.shop;

import android.content.DialogInterface;

class PublishShareOrderCancelListener implements DialogInterface.OnCancelListener {
	final PublishShareOrderTask task;

	PublishShareOrderCancelListener(PublishShareOrderTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.activity.cancelTextTasks();
	}

}
