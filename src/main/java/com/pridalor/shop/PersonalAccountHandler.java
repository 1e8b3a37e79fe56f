/*
 * Message handler for the user's own account screen. It keeps a reference to that screen but
 * passes every message unchanged to the base activity handler.
 */
package com.pridalor.shop;

import android.os.Message;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.base.BaseActivityHandler;

class PersonalAccountHandler extends BaseActivityHandler {

    final PersonalAccountActivity activity;

    PersonalAccountHandler(PersonalAccountActivity activity,
            BaseActivity2 baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
