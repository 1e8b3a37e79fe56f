/*
 * A bare Handler bound to NewestAnnouncedActivity that keeps the activity reference but adds no
 * message handling of its own.
 */
package com.pridalor.shop;

import android.os.Handler;

class NewestAnnouncedHandler extends Handler{

	final NewestAnnouncedActivity activity;

	NewestAnnouncedHandler(NewestAnnouncedActivity activity) {
		this.activity = activity;
	}
	
}
