/*
 * Abstract fragment base. In onCreateView it fills in the context, application, parser, screen
 * metrics and image helper, then calls initView, which must assign rootView because that is what
 * gets returned. Started async tasks go into typed lists so the cancel methods can stop them, and
 * onDestroy cancels the string tasks.
 */
package com.pridalor.yyt.base;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pridalor.yyt.entity.ListResponse;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.ImageLoaderHelper;
import com.pridalor.yyt.util.ResponseParser;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the item type in the ListResponse returned by data tasks.
 */
public abstract class BaseFragment<T> extends Fragment{
	/**公共参数类对象*/
	public BaseApplication app;
	protected Activity activity; 
	protected Context context;
	protected View rootView;
	/**手机屏幕宽度*/
	protected int screenWidth;
	/**手机屏幕高度*/
	protected int screenHeight;
	protected float density;
	/**获得手机屏幕宽度*/
	@SuppressWarnings("deprecation")
	protected int displayWidth;
	protected ImageLoaderHelper bitmapUtils;
	
	//网络任务添加相关
	protected List<AsyncTask<Void, ?, String>> pendingTextTasks;
	/**
	 * This list has no add or cancel method here, so subclasses fill and cancel it themselves.
	 */
	protected List<AsyncTask<Void, Void, ArrayList<Product>>> pendingListTasks;
	protected List<AsyncTask<Void, ?, ListResponse<T>>> pendingDataTasks;
	/**公共参数类对象*/
	public ResponseParser dataManager;		
	
	public BaseFragment(){
		pendingTextTasks = new ArrayList<AsyncTask<Void, ?, String>>();
		pendingListTasks = new ArrayList<AsyncTask<Void, Void, ArrayList<Product>>>();
		pendingDataTasks = new ArrayList<AsyncTask<Void, ?, ListResponse<T>>>();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// context and activity refer to the same host activity object.
		context = this.getActivity();
		activity = (Activity)context;
		app = (BaseApplication) getActivity().getApplication();
		dataManager = new ResponseParser(app);
		// Example: on a 1080x1920 screen at density 3.0, screenWidth is 1080, screenHeight 1920
		// and density 3.0.
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;
		displayWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		bitmapUtils = ImageLoaderHelper.getInstance(getActivity());
        // Every field above is set before initView, so subclasses may use them there.
        initView();
		return rootView;
	}
	protected abstract void initView();
	protected void showToast(int resourceId) {
		Toast.makeText(this.getActivity(), this.getString(resourceId), Toast.LENGTH_SHORT)
				.show();
	}
	protected void addTextTask(AsyncTask<Void, ?, String> task) {
		// execute() returns the task itself, so the list holds running or finished tasks.
		this.pendingTextTasks.add(task.execute());
	}
	public void cancelTextTasks() {
		// Null entries are skipped and cancel(true) may interrupt a running task; the list is then
		// emptied.
		for (AsyncTask<Void, ?, String> task : this.pendingTextTasks) {
			if (task == null)
				continue;

			if (!task.isCancelled()) {
				task.cancel(true);			
			}
		}
		this.pendingTextTasks.clear();
	}
	/**
	 * 数据添加监听
	 */
	protected void addDataTask(AsyncTask<Void, ?, ListResponse<T>> task) {
		this.pendingDataTasks.add(task.execute());
	}	
	public void cancelDataTasks() {
		for (AsyncTask<Void, ?, ListResponse<T>> task : this.pendingDataTasks) {
			if (task == null)
				continue;

			if (!task.isCancelled()) {
				task.cancel(true);			
			}
		}
		this.pendingDataTasks.clear();
	}
	@Override
	public void onDestroy() {
		// Pending string tasks are cancelled before the fragment's own teardown runs.
		cancelTextTasks();	
		super.onDestroy();
	}
}
