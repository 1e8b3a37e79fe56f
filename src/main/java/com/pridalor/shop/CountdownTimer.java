/*
 * Counts down on the product page, writing the remaining time into the activity's title view on
 * each tick, and at the end shows a calculating label and posts a message to the activity's
 * handler.
 */
package com.pridalor.shop;

import android.os.CountDownTimer;

public class CountdownTimer extends CountDownTimer {
	final ProductMsgActivity activity;
	StringBuffer buffer = null;
	
	public CountdownTimer(ProductMsgActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}
	
	@Override
	public void onFinish() {
		activity.titleView.setText("正在计算...");
		this.cancel();
		activity.uiHandler.sendEmptyMessage(255454);
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
		// Only minutes, seconds and hundredths are shown, with minutes taken within the hour:
		// 125340 ms gives 125 s, 2 min, 5 s and 34 hundredths, so the title reads 02:05:34.
		buffer = new StringBuffer();
		long seconds = millisUntilFinished / 1000;
		long hours = seconds / 3600;
		long mm = seconds % 3600 / 60;
		long ss = seconds % 60;
		int ms = (int) ((millisUntilFinished - seconds * 1000) / 10);
		if (mm < 10) {
			buffer.append(0).append(mm).append(":");
		} else {
			buffer.append(mm).append(":");
		}
		if (ss < 10) {
			buffer.append(0).append(ss).append(":");
		} else {
			buffer.append(ss).append(":");
		}
		if (ms < 10) {
			buffer.append(0).append(ms);
		} else {
			buffer.append(ms);
		}
		activity.titleView.setText(buffer.toString());
	}
	
}
