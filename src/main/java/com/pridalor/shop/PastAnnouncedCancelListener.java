/*
 * When the dialog this listener is set on is cancelled, the activity's running data tasks are
 * cancelled.
 */
package com.pridalor.shop;

import android.content.DialogInterface;

class PastAnnouncedCancelListener implements DialogInterface.OnCancelListener {

	final PastAnnouncedActivity activity;

	PastAnnouncedCancelListener(PastAnnouncedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.cancelDataTasks();
	}

}
