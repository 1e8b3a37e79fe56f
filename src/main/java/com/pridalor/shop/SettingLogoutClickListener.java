/*
 * Logs out on click in a fixed order: it unregisters push with the application context, calls
 * deleteUsers on the activity's userStore, then finishes the activity so the settings screen
 * closes.
 */
package com.pridalor.shop;

import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.android.tpush.XGPushManager;

class SettingLogoutClickListener implements OnClickListener {
	final SettingActivity activity;

	SettingLogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }
	
	@Override
    public void onClick(View v) {
		XGPushManager.unregisterPush(activity.getApplicationContext());
        activity.userStore.deleteUsers();
        activity.finish();
    }
}
