/*
 * Counts down the resend button's wait, showing the seconds left and keeping the button
 * unclickable until the end.
 */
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
		// On finish, the resend label returns and the button becomes clickable again.
		activity.resendButton.setText("重新发送");
		activity.resendButton.setClickable(true);
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
		activity.resendButton.setClickable(false);
		// Integer division truncates, so 59400 ms left shows 59.
		activity.resendButton.setText(millisUntilFinished / 1000 + "");
	}
}
