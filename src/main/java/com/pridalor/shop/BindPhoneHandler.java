package com.pridalor.shop;

import android.graphics.Color;
import android.os.Message;

import com.pridalor.yyt.base.BaseActivityHandler;
import com.pridalor.yyt.base.BaseActivity2;

class BindPhoneHandler extends BaseActivityHandler {
    final BindPhoneActivity activity22;

    BindPhoneHandler(BindPhoneActivity activity, BaseActivity2 baseActivity) {
        super(baseActivity);
        this.activity22 = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            // the verify button is enabled only when both fields are filled
            if (activity22.phoneFilled && activity22.codeFilled) {
                activity22.verifyButton.setClickable(true);
                activity22.verifyButton.setBackgroundResource(R.drawable.bg_login_active);
                activity22.verifyButton.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                activity22.verifyButton.setClickable(false);
                activity22.verifyButton.setBackgroundResource(R.drawable.bg_login);
                activity22.verifyButton.setTextColor(Color.parseColor("#90FFFFFF"));
            }
            break;
        case 22:
            // 60 second countdown before the code can be requested again
            activity22.countdownTimer = new CodeCountDownTimer(activity22, 60000, 1000);
            activity22.countdownTimer.start();
            break;
        case 0:
            activity22.finish();
            break;
        }
    }
}
