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
        activity.registerButton.setText("获取验证码");
        activity.registerButton.setClickable(true);
        activity.registerButton.setBackgroundResource(R.drawable.button_normal);
        activity.registerButton.setTextColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.registerButton.setClickable(false);
        activity.registerButton.setBackgroundResource(R.drawable.button_disabled);
        activity.registerButton.setTextColor(Color.parseColor("#90FFFFFF"));
        activity.registerButton.setText("重新发送" + millisUntilFinished / 1000);
    }


}
