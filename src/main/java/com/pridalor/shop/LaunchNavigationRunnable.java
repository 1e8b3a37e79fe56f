/*
 * Chooses where the launch screen goes next. A first launch clears the flag and opens the welcome
 * screen, and no stored user opens the main screen. Otherwise the activity checks the network
 * before entering.
 */
package com.pridalor.shop;

class LaunchNavigationRunnable implements Runnable {
	final LaunchActivity activity;

	
	LaunchNavigationRunnable(LaunchActivity launchActivity) {
		activity = launchActivity;
	}

	@Override
	public void run() {
		// 第一次进入跳引导页
		if (activity.isFirstLaunch) {
			activity.editor.putBoolean("isFirst", false);
			activity.editor.commit();

			activity.navigateTo(WelcomeActivity.class, null);
			activity.finish();
		} else {
			if (activity.user == null) {
				activity.navigateTo(MainActivity.class, null);
				activity.finish();
			} else {
				activity.checkNetworkAndEnter();
			}
		}
	}
}
