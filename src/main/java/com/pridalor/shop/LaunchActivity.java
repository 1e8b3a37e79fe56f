/*
 * Splash screen that reads the stored user and the first-launch flag. After 2000 ms it runs a
 * navigation runnable on its handler. checkNetworkAndEnter goes straight to MainActivity when
 * there is no network; otherwise it queues a task that loads user information.
 */
package com.pridalor.shop;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.util.NetworkUtils;

/**
 * 功能：系统开始界面
 */
public class LaunchActivity extends BaseActivity2<Void> {
	
	private SharedPreferences preferences;
	SharedPreferences.Editor editor;
	boolean isFirstLaunch;
	UserProfile user;
	
	/**
	 * With no network it shows a toast, opens MainActivity and finishes, so the user info task is
	 * never queued.
	 */
	final void checkNetworkAndEnter() {
		if(! NetworkUtils.isNetworkAvailable(this)) {
			showToast(R.string.network_unenable);
			openActivity(MainActivity.class, null);
			finish();
			return;
		}
		addTextTask(new LaunchUserInfoLoadTask(this));
	}
	
	/**
	 * 初始化异步处理绑定。
	 */
	private void initHandler() {
		handler = new LaunchHandler(this, this);
	}
	
	protected void initGestureDetector() {
		user = userStore.queryUser();
		preferences = getSharedPreferences("yyt_store_data", Context.MODE_PRIVATE);
		editor = preferences.edit();
		// When the "isFirst" key is missing, the flag defaults to true.
		isFirstLaunch = preferences.getBoolean("isFirst", true);
		initHandler();
		// initHandler must come first, because the delayed post uses the handler it creates.
		handler.postDelayed(new LaunchNavigationRunnable(this), 2000);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch);
		initGestureDetector();
	}
}
