/*
 * Applies UI updates for the phone binding screen through the activity's handler. Message 1
 * restyles the verify button from the phone and code flags set by the text watchers. Message 22
 * starts the resend countdown after a code request succeeds. Message 0 closes the screen; the
 * password step sends it through the activity hub once binding is done.
 */
package com.pridalor.shop;

import android.graphics.Color;
import android.os.Message;

import com.pridalor.yyt.base.BaseActivityHandler;
import com.pridalor.yyt.base.BaseActivity2;

class BindPhoneHandler extends BaseActivityHandler {
    final BindPhoneActivity activity;

    BindPhoneHandler(BindPhoneActivity activity, BaseActivity2 baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            // the verify button is enabled only when both fields are filled
            if (activity.phoneFilled && activity.codeFilled) {
                activity.verifyButton.setClickable(true);
                activity.verifyButton.setBackgroundResource(R.drawable.bg_login_active);
                activity.verifyButton.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                activity.verifyButton.setClickable(false);
                activity.verifyButton.setBackgroundResource(R.drawable.bg_login);
                activity.verifyButton.setTextColor(Color.parseColor("#90FFFFFF"));
            }
            break;
        case 22:
            // 60 second countdown before the code can be requested again
            activity.countdownTimer = new CodeCountDownTimer(activity, 60000, 1000);
            activity.countdownTimer.start();
            break;
        case 0:
            activity.finish();
            break;
        }
    }
}
