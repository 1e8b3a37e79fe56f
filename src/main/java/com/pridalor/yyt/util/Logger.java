package com.pridalor.yyt.util;

import android.util.Log;

/**
 * 调试日志，UiUtils.debugEnabled 为 false 时不输出
 */
public class Logger {
	private static final String TAG = "yyt";

	public static void log(String msg) {
		if (UiUtils.debugEnabled) {
			Log.d(TAG, String.valueOf(msg));
		}
	}
}
