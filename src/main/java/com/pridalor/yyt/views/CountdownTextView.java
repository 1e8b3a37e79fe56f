package com.pridalor.yyt.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pridalor.yyt.base.ActivityHub;

/**
 * Counts down, as mm:ss:cc, the gap between the stored "movie_time" and "service_time" of the
 * store "yyt_store_data" once its handler gets message 1 (CountdownHandler, CountdownTimer),
 * then shows the finish text and tells the "MainActivity" handler.
 */
public class CountdownTextView extends TextView {

	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	Handler handler;
	ActivityHub activityHub;
	CountdownTimer timer;

	public CountdownTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		preferences = context.getSharedPreferences("yyt_store_data", Context.MODE_PRIVATE);
		editor = preferences.edit();
		activityHub = ActivityHub.getInstance();
		handler = new CountdownHandler(this);
	}
}
