/*
 * Delayed runnable that navigates to a stored activity class with no extras.
 */
package com.pridalor.yyt.base;

class LaunchActivityTask implements Runnable{
	final BaseActivity2 activity;
	private final Class target;
	LaunchActivityTask(BaseActivity2 activity,Class target){
		this.activity = activity;
		this.target = target;
	}
	@Override
	public void run() {
		activity.navigateTo(target,null);
		
	}

}
