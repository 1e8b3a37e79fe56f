/*
 * Drives the resend button's countdown: each tick keeps the button unclickable and labelled with
 * the seconds left, and the finish restores its clickable look and label. The constructor
 * arguments are the total time and the tick interval, both in milliseconds.
 */
package com.pridalor.shop;

import android.graphics.Color;
import android.os.CountDownTimer;

class VerifyCountdownTimer extends CountDownTimer {

    final RegisterActivity activity;

    public VerifyCountdownTimer(RegisterActivity activity, long l, long l2) {
        super(l, l2);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.resendCodeButton.setText("获取验证码");
        activity.resendCodeButton.setClickable(true);
        activity.resendCodeButton.setBackgroundResource(R.drawable.button_normal);
        activity.resendCodeButton.setTextColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.resendCodeButton.setClickable(false);
        activity.resendCodeButton.setBackgroundResource(R.drawable.button_disabled);
        activity.resendCodeButton.setTextColor(Color.parseColor("#90FFFFFF"));
        // Integer division truncates, so 59400 ms remaining shows 59.
        activity.resendCodeButton.setText("重新发送" + millisUntilFinished / 1000);
    }


}
