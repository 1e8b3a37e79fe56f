/*
 * Drives the resend-code button during the countdown that starts after a code is sent. Each tick
 * disables and dims the button and shows the remaining seconds. The finish restores the original
 * label and makes the button clickable again.
 */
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
		activity.resendCodeButton.setText("获取验证码");
		activity.resendCodeButton.setClickable(true);
		activity.resendCodeButton.setBackgroundResource(R.drawable.bg_login_active);
		activity.resendCodeButton.setTextColor(Color.parseColor("#FFFFFF"));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.resendCodeButton.setClickable(false);
		activity.resendCodeButton.setBackgroundResource(R.drawable.bg_login);
		activity.resendCodeButton.setTextColor(Color.parseColor("#90FFFFFF"));
		// Integer division truncates, so 45300 ms left shows 45.
		activity.resendCodeButton.setText("重新发送" + millisUntilFinished / 1000);
	}

}
