/*
 * Drives the resend button on the phone binding screen. Each tick disables and dims the button and
 * shows the seconds left. When time runs out, the button is enabled again with full white text and
 * its original label.
 */
package com.pridalor.shop;

import android.graphics.Color;
import android.os.CountDownTimer;

class CodeCountDownTimer extends CountDownTimer {

    final BindPhoneActivity activity;

    public CodeCountDownTimer(BindPhoneActivity activity, long millisInFuture,
            long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.sendCodeButton.setText("获取验证码");
        activity.sendCodeButton.setClickable(true);
        activity.sendCodeButton.setBackgroundResource(R.drawable.bg_login_active);
        activity.sendCodeButton.setTextColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.sendCodeButton.setClickable(false);
        activity.sendCodeButton.setBackgroundResource(R.drawable.bg_login);
        activity.sendCodeButton.setTextColor(Color.parseColor("#90FFFFFF"));
        // Integer division drops the fraction, so 59500 ms left shows as 59.
        activity.sendCodeButton.setText("重新发送" + millisUntilFinished / 1000);
    }
}
