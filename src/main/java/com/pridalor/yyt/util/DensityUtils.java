package com.pridalor.yyt.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp 与 px 换算及屏幕尺寸
 */
public class DensityUtils {

	/**
	 * Rounds to the nearest pixel, as UiUtils does. For example, 2dp at density 3.0 gives 6px.
	 */
	public static int dipToPx(Context context, double dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int getScreenWidth(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}
}
