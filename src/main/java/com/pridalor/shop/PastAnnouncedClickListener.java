/*
 * A click restarts loading from page 1 by resetting the page, clearing the loaded list and calling
 * loadData.
 */
package com.pridalor.shop;

import android.view.View;

class PastAnnouncedClickListener implements View.OnClickListener {

	final PastAnnouncedActivity activity;

	PastAnnouncedClickListener(PastAnnouncedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.page = 1;
		activity.announcedList.clear();
		activity.loadData();
	}

}
