package com.pridalor.yyt.base;

import android.os.Handler;

public class BaseActivityHandler extends Handler {
	final BaseActivity2 activity;
	protected BaseActivityHandler(BaseActivity2 activity) {
		super();
		this.activity = activity;
	}

}
