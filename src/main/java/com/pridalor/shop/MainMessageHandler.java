/*
 * Handles MainActivity's UI messages after the base handler. Codes 1 and 2 both run the update
 * check; they are the codes UpgradeCheckTask posts to uiHandler for an optional or forced update.
 * Code 1010 clears and reloads the service list. Code 1020201 schedules one delayed service
 * reload.
 */
package com.pridalor.shop;

import android.os.Message;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.base.BaseActivityHandler;

class MainMessageHandler extends BaseActivityHandler {
    final MainActivity activity;

    MainMessageHandler(MainActivity activity, BaseActivity2 base) {
        super(base);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                activity.activityHelper.checkUpdate();
                break;
            case 2:
                activity.activityHelper.checkUpdate();
                break;
            case 1010:
            {
                activity.serviceList.clear();
                activity.loadServices();
                break;
            }
            case 1020201:
            {
                // Only the message that lifts pageIndex from 0 to 1 schedules the reset. Later
                // ones only count until MainHandlerDelayedReset sets it back to 0.
                activity.pageIndex++;
                if (activity.pageIndex == 1) {
                    activity.uiHandler.postDelayed(new MainHandlerDelayedReset(this), 3000);
                }
                break;
            }
            default: {
                break;
            }
        }
    }
}
