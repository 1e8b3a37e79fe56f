/*
 * Cancels the given LoadProductTask, interrupting its thread if running, when the attached dialog
 * is cancelled.
 */
package com.pridalor.yyt.task;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
	final LoadProductTask task;

	CancelListener(LoadProductTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}

}
