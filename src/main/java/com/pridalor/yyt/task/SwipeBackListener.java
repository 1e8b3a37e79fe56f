/*
 * Treats a mostly horizontal rightward scroll as a back gesture on the given activity; every other
 * gesture callback reports the event as not handled.
 */
package com.pridalor.yyt.task;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 右滑返回监听器
 * 
 */
public class SwipeBackListener implements GestureDetector.OnGestureListener {
	
	Activity activity;

	public SwipeBackListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onDown(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent event) {}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		boolean isBack=false;
		// Distances are in pixels measured from the down event. For example, moving from x=100 to
		// x=450 with a vertical drift of 200 gives 350 > 300 and 200 < 500, so back is pressed.
		if(e2.getX()-e1.getX()>300){
			if(Math.abs(e1.getY()-e2.getY())<500){
				activity.onBackPressed();
				isBack=true;
			}
		}
		return isBack;
	}

	@Override
	public void onShowPress(MotionEvent event) {}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}

}
