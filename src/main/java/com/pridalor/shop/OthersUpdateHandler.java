/*
 * Reacts to the upgrade-check messages after the base handler has seen them. Codes 1 and 2 both
 * call cacheHelper.checkUpdate, 3 tells the user the version is current, and 4 shows the error
 * text carried in obj.
 */
package com.pridalor.shop;

import android.os.Message;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.base.BaseActivityHandler;

class OthersUpdateHandler extends BaseActivityHandler {

	final OthersActivity activity;

	OthersUpdateHandler(OthersActivity activity, BaseActivity2 baseActivity) {
		super(baseActivity);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.cacheHelper.checkUpdate();
			break;
		case 2:
			activity.cacheHelper.checkUpdate();
			break;
		case 3:
			activity.showMessage("您的版本已经是最新了，无需更新！");
			break;
		case 4:
			activity.showMessage(msg.obj.toString());
			break;
		}

	}

}
