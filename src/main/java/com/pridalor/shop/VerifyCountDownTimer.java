package com.pridalor.shop;

import android.graphics.Color;
import android.os.CountDownTimer;

class VerifyCountDownTimer extends CountDownTimer {

	final UpdatePasswordActivity activity;
	
	public VerifyCountDownTimer(UpdatePasswordActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.refreshButton.setText("获取验证码");
		activity.refreshButton.setClickable(true);
		activity.refreshButton.setBackgroundResource(R.drawable.bg_login_active);
		activity.refreshButton.setTextColor(Color.parseColor("#FFFFFF"));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.refreshButton.setClickable(false);
		activity.refreshButton.setBackgroundResource(R.drawable.bg_login);
		activity.refreshButton.setTextColor(Color.parseColor("#90FFFFFF"));
		activity.refreshButton.setText("重新发送" + millisUntilFinished / 1000);
	}

}
