/*
 * Abstract base activity that builds the shared helpers in onCreate: parser, user store, cached
 * profile, UI handler, loading dialog, API service and gesture detector. doClick routes drawer and
 * entry clicks. Most of them close the drawers first, then post a runnable on uiHandler that calls
 * navigateTo after a 100 or 200 ms delay. Async tasks started through addDataTask and addTextTask
 * are kept in lists so the cancel methods can stop them. Subclasses must assign drawerLayout and
 * swipeRefreshLayout before the methods that use them run.
 */
package com.pridalor.yyt.base;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableStringBuilder;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pridalor.shop.CarefullyChosenActivity;
import com.pridalor.shop.ChoiseLoginActivity;
import com.pridalor.shop.MainActivity;
import com.pridalor.shop.NewestAnnouncedActivity;
import com.pridalor.shop.OthersActivity;
import com.pridalor.shop.R;
import com.pridalor.shop.SearchProductActivity;
import com.pridalor.shop.SharesActivity;
import com.pridalor.shop.ShopCartActivity;
import com.pridalor.yyt.entity.ListResponse;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.services.ShareService;
import com.pridalor.yyt.task.SwipeBackListener;
import com.pridalor.yyt.util.ResponseParser;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the item type inside the ListResponse that data tasks return.
 */
public abstract class BaseActivity2 <T>extends FragmentActivity {

	/**公共参数类对象*/
	public BaseApplication app;
	/**数据解析类对象*/
	public ResponseParser dataManager;	
	/**用户信息存储类*/
	public LocalDataStore userStore;
	public ActivityHub activityHub;
	/**网络请求类对象*/
	public ShareService apiService;
	// 手势关联变量
	protected GestureDetector gestureDetector;
	/**手机屏幕宽度*/
	protected int screenWidth;
	/**用户信息*/
	public UserProfile currentUser;
	/**swipe下拉刷新对象*/
	public SwipeRefreshLayout swipeRefreshLayout;
	/**左右滑动菜单*/
	public DrawerLayout drawerLayout;
	/**
	 * Runs the delayed navigation runnables that doClick posts and also fills in SMS codes. It is
	 * created in onCreate, so it is null before that.
	 */
	public BaseActivityHandler uiHandler;	
	/**页面自己的Handler，由子类创建*/
	public Handler handler;
	//加载等待框
	public LoadingDialog loadingDialog;
	/**单个任务列表*/
	protected List<AsyncTask<Void, ?, ListResponse<T>>> pendingDataTasks;
	/**
	 * Started tasks that return raw strings; cancelTextTasks cancels them and empties the list.
	 */
	protected List<AsyncTask<Void, ?, String>> pendingTextTasks;
	/**当前页码*/
	protected int pageNumber = 1;
	protected int totalCount = 0;
	/**每页显示10条*/
	public int pageSize = 10;
	/**是否启用手势*/
	private boolean gestureEnabled = false;
	/**
	 * The lists are built in the constructor, so tasks can be added even before onCreate runs.
	 */
	public BaseActivity2() {
		pendingDataTasks = new ArrayList<AsyncTask<Void, ?, ListResponse<T>>>();
		pendingTextTasks = new ArrayList<AsyncTask<Void, ?, String>>();
	}
	public void setGestureEnabled(boolean enable){
	   this.gestureEnabled = enable;
    }
	/**
	 * Creates a detector only when none exists; since onCreate always builds one, a call after
	 * onCreate keeps the existing detector.
	 */
	protected void initGestureDetector(){
		if (gestureDetector == null) {
			gestureDetector = new GestureDetector(getApplicationContext(),
					new SwipeBackListener(this));
		}
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When enabled, the detector sees each event first; if it reports the event consumed, the
		// || short-circuits, super is skipped and child views never get that event.
		if (gestureEnabled)
			return gestureDetector.onTouchEvent(ev)
					|| super.dispatchTouchEvent(ev);
		else
			return super.dispatchTouchEvent(ev);
	}
	protected void setRefreshColors(){
		// swipeRefreshLayout must already be assigned by the subclass, or this throws a
		// NullPointerException.
		swipeRefreshLayout.setColorSchemeResources(R.color.coollogo_color_cyan);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// app must be set before ResponseParser is built from it.
		app = (BaseApplication) getApplication();
		//初始化数据解析类
		dataManager = new ResponseParser(app);
		//初始化用户基本信息对象
		userStore = new LocalDataStore(getApplicationContext());
		// The profile is read once here; nothing in this class reloads it later.
		currentUser = userStore.queryUser();
		// Width in pixels of the default display, from the deprecated Display.getWidth.
		screenWidth = getWindowManager().getDefaultDisplay()
				.getWidth();
		activityHub = ActivityHub.getInstance();
		this.uiHandler = new BaseActivityHandler(this);
		loadingDialog = new LoadingDialog(this);		
		apiService = new ShareService();
		// 子类重写的initGestureDetector在setContentView后由子类自己调用，这里只创建手势对象
		gestureDetector = new GestureDetector(getApplicationContext(),
				new SwipeBackListener(this));
	}
	/**
	 * 数据添加监听
	 */
	protected void addDataTask(AsyncTask<Void, ?, ListResponse<T>> task) {
		// execute() returns the task itself, so the list holds tasks that have already started; a
		// task that already ran makes execute throw IllegalStateException.
		this.pendingDataTasks.add(task.execute());
	}
	protected void addTextTask(AsyncTask<Void, ?, String> task) {
		this.pendingTextTasks.add(task.execute());
	}
	//侧滑菜单监听
	protected void setDrawerListener(){
	   // drawerLayout must be assigned before this is called.
	   this.drawerLayout.setDrawerListener(new DrawerLockListener(this));	
	}
	/**
	 * 取消网络事务处理
	 */
	public void cancelDataTasks() {
		// Null entries are skipped, and cancel(true) may interrupt a running doInBackground. Tasks
		// that have already finished are left as they are.
		for (AsyncTask<Void, ?, ListResponse<T>> task : this.pendingDataTasks) {
			if (task != null && !task.isCancelled()) {
				task.cancel(true);
			}
		}
		// Clearing the list drops every reference, so a later cancel call touches only tasks added
		// after this one.
		this.pendingDataTasks.clear();
	}
	public void cancelTextTasks() {
		for (AsyncTask<Void, ?, String> task : this.pendingTextTasks) {
			if (task != null && !task.isCancelled()) {
				task.cancel(true);
			}
		}
		this.pendingTextTasks.clear();
	}	
	/**
	 * 页面跳转
	 * @param cls
	 */
	protected void launchActivityDelayed(final Class cls) {
		// Navigation runs 100 ms later through uiHandler, after the drawer close has begun.
		UiUtils.closeDrawers(drawerLayout);
		uiHandler.postDelayed(new LaunchActivityTask(this,cls), 100);
	}
	/**
	 * 处理侧滑菜单及各入口的点击
	 * @param v
	 */
	public void doClick(View v){
		// Ids not listed here do nothing. ll_carefully_chosen and cb_cart navigate at once without
		// closing the drawers, while the others close the drawers and delay.
		switch (v.getId()) {
		case R.id.toggleExpandButton:
			UiUtils.toggleLeftDrawer(drawerLayout);
          break;
		case R.id.btn_personal:
			UiUtils.closeDrawers(drawerLayout);
			// After 200 ms the runnable checks currentUser and picks between the login chooser and
			// the account page.
			uiHandler.postDelayed(new AccountRedirectRunnable(this), 200);
		  break; 
		case R.id.btn_right_arrow_login_main:
			UiUtils.closeDrawers(drawerLayout);
			uiHandler.postDelayed(new AccountRedirectTask(this), 200);
		  break;
		case R.id.toggleExpandButton2:
			 UiUtils.toggleRightDrawer(this.drawerLayout);
		    break;
		case R.id.ll_search:
			launchActivityDelayed(SearchProductActivity.class);
		   break; 
		case R.id.ll_announce_newest:
			launchActivityDelayed(NewestAnnouncedActivity.class);
		   break; 
		case R.id.ll_winning_shares:
			launchActivityDelayed(SharesActivity.class);
		   break; 
		case R.id.rl_item_left_others_main:
			launchActivityDelayed(OthersActivity.class);
		   break;
		case R.id.ll_carefully_chosen:
			navigateTo(CarefullyChosenActivity.class, null);
		   break;
		case R.id.btn_change_avatar:
			// Shows a short "opening soon" toast instead of navigating.
			showMessage("即将开放");
		  break; 
		case R.id.cb_cart:
			navigateTo(ShopCartActivity.class, null);
		  break;
		case R.id.btn_sociality:
            launchActivityDelayed(ChoiseLoginActivity.class);
		  break;
		case R.id.ll_classify_1:
			// Passes the title, category id, page-size string "10" and icon unchanged to
			// ClassifyLaunchTask.
			launchClassify("手机平板","5","10",R.drawable.classify_mobile);
		  break;
		case R.id.ll_classify_2:
			launchClassify("电脑办公","13","10",R.drawable.classify_electron_item);
		  break;
		case R.id.ll_classify_3:
			launchClassify("珠宝表饰","20","10",R.drawable.classify_jewelry);
		  break;
		case R.id.ll_classify_4:
			launchClassify("家用电器","22","10",R.drawable.classify_appliance);
		  break;
		case R.id.ll_classify_5:
			launchClassify("其他奖品","50","10",R.drawable.classify_other);
		  break;
		case R.id.ll_classify_6:
			launchActivityDelayed(MainActivity.class);
		  break;
		}
	}

	/**
	 * 通过分类id跳转到分类商品页面
	 * @param title：标题，classifyId：分类id
	 */
	private void launchClassify(String title,String classifyId,String pageSize1,int iconResource){
		// Closes the drawers, then posts the launch with a 200 ms delay on uiHandler.
		UiUtils.closeDrawers(drawerLayout);
		uiHandler.postDelayed(new ClassifyLaunchTask(this,title,classifyId,pageSize1,iconResource), 200);
	}
	public void navigateTo(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// setFlags replaces any earlier flags. With CLEAR_TOP, if the target is already in the
		// task, the activities above it are finished and it comes to the front.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
		// NO_USER_ACTION keeps onUserLeaveHint from firing on the activity being left.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		startActivity(intent);
	}
	/**
	 * 普通跳转，不清除栈顶页面
	 */
	public void openActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}
	public void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
	public void showToast(int resourceId) {
		Toast.makeText(this, this.getString(resourceId), Toast.LENGTH_SHORT)
				.show();
	}
	
	protected void setViewText(int resourceId, String text){
		// The id must name a TextView in the current layout; a missing view gives a
		// NullPointerException and another type gives a ClassCastException.
		TextView textView = (TextView)findViewById(resourceId);
		textView.setText(text);
	}
	protected void setSpannedText(int resourceId, SpannableStringBuilder ssb){
		TextView textView = (TextView)findViewById(resourceId);
		textView.setText(ssb);
	}	
	
	protected void setProgressBar(int resourceId, int max, int progress){
		ProgressBar progressBar = (ProgressBar)findViewById(resourceId);
		// Max is set before progress so the progress is not clamped to the old max. With an old
		// max of 100, setting 150 first would leave 100 even after the max became 200.
		progressBar.setMax(max);
		progressBar.setProgress(progress);
	}

}
