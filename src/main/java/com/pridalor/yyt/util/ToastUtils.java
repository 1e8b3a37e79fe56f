/*
 * Shows short toasts from a string resource or from text. Both methods do nothing while the shared
 * enabled flag is false.
 */
package com.pridalor.yyt.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
	
	public static boolean enabled = true;

	public static void showToast(Context context, int resId) {
		if (enabled) {
			Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showMessage(Context context, CharSequence message) {
		if (enabled) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}
}
