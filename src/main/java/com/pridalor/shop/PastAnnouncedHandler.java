/*
 * Passes every message to BaseActivityHandler unchanged. The activity reference is kept, but this
 * handler adds no handling of its own.
 */
package com.pridalor.shop;

import android.os.Message;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.base.BaseActivityHandler;

class PastAnnouncedHandler extends BaseActivityHandler {

	final PastAnnouncedActivity activity;

	PastAnnouncedHandler(PastAnnouncedActivity activity, BaseActivity2 baseActivity) {
		super(baseActivity);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}

}
