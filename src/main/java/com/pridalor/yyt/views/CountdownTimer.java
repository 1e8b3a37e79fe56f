/*
 * Counts down on Android's CountDownTimer and reports only through the view's handler. Each tick
 * posts message 2 with the remainder as minutes, seconds and hundredths; the finish posts message
 * 3 with a fixed status text, then cancels the timer.
 */
package com.pridalor.yyt.views;

import android.os.CountDownTimer;
import android.os.Message;

class CountdownTimer extends CountDownTimer {
	final CountdownTextView view;

	public CountdownTimer(CountdownTextView view, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.view = view;
	}

	@Override
	public void onFinish() {
		Message msg = Message.obtain();
		msg.what = 3;
		msg.obj = "正在计算...";
		view.handler.sendMessage(msg);
		view.timer.cancel();
	}

	@Override
	public void onTick(long remaining) {
		StringBuffer sb = new StringBuffer();

		long remainingSeconds = remaining / 1000;
		long hour = remainingSeconds / 3600;
		long minute = remainingSeconds % 3600 / 60;
		long second = remainingSeconds % 60;
		// Example: remaining 3725678 ms gives 3725 s, minute 2, second 5 and 67 hundredths, so
		// "02:05:67"; the hour is computed but not put in the text.
		int mSecond = (int) ((remaining - remainingSeconds * 1000) / 10);

		if (minute < 10) {
			sb.append(0).append(minute).append(":");
		} else {
			sb.append(minute).append(":");
		}

		if (second < 10) {
			sb.append(0).append(second).append(":");
		} else {
			sb.append(second).append(":");
		}

		if (mSecond < 10) {
			sb.append(0).append(mSecond);
		} else {
			sb.append(mSecond);
		}

		Message msg = Message.obtain();
		msg.what = 2;
		msg.obj = sb.toString();
		view.handler.sendMessage(msg);
	}
}
