package com.pridalor.shop;

import android.os.CountDownTimer;

class ResendCountDownTimer extends CountDownTimer {
	final ForgetPasswordActivity activity;
	public ResendCountDownTimer(ForgetPasswordActivity forgetPasswordActivity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		activity = forgetPasswordActivity;
	}
	
	@Override
	public void onFinish() {
		activity.backButton.setText("重新发送");
		activity.backButton.setClickable(true);
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
		activity.backButton.setClickable(false);
		activity.backButton.setText(millisUntilFinished / 1000 + "");
	}
}
