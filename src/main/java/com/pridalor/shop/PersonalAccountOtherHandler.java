/*
 * Message handler for another user's account screen. After the base handler runs, code 0 closes
 * the screen and every other code does nothing more.
 */
package com.pridalor.shop;

import android.os.Message;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.base.BaseActivityHandler;

class PersonalAccountOtherHandler extends BaseActivityHandler {

    final PersonalAccountOtherActivity activity;

    PersonalAccountOtherHandler(
            PersonalAccountOtherActivity activity, BaseActivity2 baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {

            // Being the last case, it needs no break.
            case 0:
                activity.finish();
        }
    }
}
