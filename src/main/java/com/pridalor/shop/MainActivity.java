/*
 * Shows a product grid with a banner gallery, keeps a cart count badge in the title bar, and
 * starts push delivery and usage statistics. onCreate injects the views and registers on the event
 * bus. It then calls initGestureDetector, which builds three product lists, publishes a message
 * handler in activityHub under "MainActivity", sets up the views and starts two data loads.
 * onResume rebuilds the user header and the badge, and runs the upgrade check once. Products
 * posted on the bus are inserted at the head of serviceList, the list the grid adapter was built
 * over.
 */
package com.pridalor.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalor.yyt.adapter.PrizeGridAdapter;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.base.UpdateManager;
import com.pridalor.yyt.event.ValueHolder;
import com.pridalor.yyt.fragment.HomeGridFragment;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.views.PagerGalleryView;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.pridalor.yyt.views.ViewPagerScrollView;
import com.stats.agent.StatisticsAgent;
import de.greenrobot.event.EventBus;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class MainActivity extends BaseActivity2<Product> {

	// 底部导航菜单
	@ViewInject(id = R.id.dibu_daohang)
	LinearLayout dibu_daohang;

	private long mExitTime; // 上次按下返回键的时间

	/**
	 * 注册商品添加到购物车的Receiver
	 */
	private CartAddReceiver cartReceiver;
	/**
	 * 用来过滤，只接收商品添加购物车的消息
	 */
	private IntentFilter cartFilter;

	UpdateManager activityHelper;
	PrizeGridAdapter movieAdapter;

	View rootView;

	HomeGridFragment categoryFragment;

	Fragment currentFragment;

	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;
	private EventBus eventBus; // 事件总线框架变量

	/**轮播图指示点*/
	@ViewInject(id = R.id.ovalLayout1)
	LinearLayout headerLayout;

	@ViewInject(id = R.id.titlebar)
	private RelativeLayout titleBar;

	@ViewInject(id = R.id.shangping_laile)
	TextView titleView;

	@ViewInject(id = R.id.main_grid_view)
	GridView movieGrid;

	@ViewInject(id = R.id.iconButton)
	private ImageView backIcon;

	@ViewInject(id = R.id.btnCategory)
	private Button leftButton;

	@ViewInject(id = R.id.btnNews)
	private Button rightButton;

	@ViewInject(id = R.id.cityName)
	private TextView cityText;

	@ViewInject(id = R.id.title_search)
	View searchBar;

	@ViewInject(id = R.id.refresh_scrollview)
	ViewPagerScrollView scrollView; // 可滚动ScrollView

	@ViewInject(id = R.id.galleryView)
	PagerGalleryView galleryView; // 轮播广告

	private String tag = "MainActivity";

	private boolean firstLoad = true; // 是否第一次加载数据

	ArrayList<Product> movieList = null;
	ArrayList<Product> serviceList = null;
	ArrayList<Product> historyList = null;

	boolean refreshPending = false; // 是否需要数据再次加载

	int pageIndex = 0;

	/**
	 * 需要时延迟500毫秒执行刷新任务
	 */
	final void scheduleRefresh() {
		// Does nothing unless refreshPending is set. Otherwise it posts a MainFragmentAttachTask
		// to uiHandler to run 500 ms later, so initHandler must already have run.
		if (refreshPending)
			uiHandler.postDelayed(new MainFragmentAttachTask(this), 500L);
	}

	/**
	 * 注册信鸽推送
	 */
	private void registerPush() {
		XGPushManager.registerPush(this.getApplicationContext());
	}

	/**
	 * 网络可用时开启Task加载首页数据
	 */
	final void loadMovies() {
		// When offline, it shows a toast and the "net" state view and closes the loading dialog
		// instead of queuing FeaturedLoadTask.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(R.string.network_unavailable);
			UiUtils.showStateView("net", searchBar, swipeRefreshLayout);
			UiUtils.dismissDialog(loadingDialog);
		} else
			addDataTask(new FeaturedLoadTask(this));
	}

	/**
	 * 网络可用时开启Task加载首页数据
	 */
	final void loadServices() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(R.string.network_unavailable);
			UiUtils.dismissDialog(loadingDialog);
			// Unlike loadMovies, the offline path here also stops the pull-to-refresh spinner.
			swipeRefreshLayout.setRefreshing(false);
		} else
			addDataTask(new NewestLoadTask(this));
	}

	private void initViews() {
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_scrollview_container);
		UiUtils.setRefreshColors(swipeRefreshLayout);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		movieAdapter = new PrizeGridAdapter(this, serviceList, movieGrid);
		UiUtils.setupProductGrid(this, serviceList, movieGrid);

		cartReceiver = new CartAddReceiver(this);
		cartFilter = new IntentFilter("ADD_SHOPPING_CART_SUCCESS");
		// Listens only for the "ADD_SHOPPING_CART_SUCCESS" action; onDestroy undoes the
		// registration.
		registerReceiver(cartReceiver, cartFilter);

		setDrawerListener();
		setListeners();

		UiUtils.setAspectHeight(this, titleBar);

		movieGrid.setAdapter(movieAdapter);

		categoryFragment = new HomeGridFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.main_content, categoryFragment).commit();

	}

	/**
	 * 删除当前的Fragment
	 */
	final void removeFragment() {
		// Removes the fragment held in currentFragment, so currentFragment must refer to an added
		// fragment when this is called; commit is applied asynchronously.
		getSupportFragmentManager().beginTransaction().remove(currentFragment).commit();
	}

	private void setListeners() {
		galleryView.setMyOnItemClickListener(new FeaturedItemOpenListener(this));
		movieGrid.setOnItemClickListener(new ItemClickOpenListener(this));
		swipeRefreshLayout.setOnRefreshListener(new MainRefreshListener(this));
		findViewById(R.id.main_top).setOnClickListener(new ScrollToTopListener(this));
	}

	private void initHandler() {
		uiHandler = new MainMessageHandler(this, this);
	}

	/**
	 * 网络可用时执行升级检查任务
	 */
	private void fetchData() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			// The upgrade check is skipped silently when offline, and onResume calls this only on
			// the first resume.
			new UpgradeCheckTask(this).execute();
		}
	}

	protected void initGestureDetector() {
		// Setup order matters. The cart is loaded into app first, and the lists must exist before
		// initViews builds the adapter on serviceList. uiHandler must also exist before it is
		// registered under "MainActivity".
		app.setCartItems(userStore.loadProducts(app));
		movieList = new ArrayList<Product>();
		serviceList = new ArrayList<Product>();
		historyList = new ArrayList<Product>();
		initHandler();
		activityHub.register("MainActivity", uiHandler);
		activityHelper = new UpdateManager(this);
		initViews();
		loadMovies();
		loadServices();	
		findViewById(R.id.shopping_cart).setOnClickListener(new ShowCartClickListener(this));
		galleryView.setMyOnTouchClickListener(new ToolbarStateListener(this));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Implements a double-press exit. mExitTime starts at 0, so the first key-down of code 4
		// only records the time and shows a hint. For example, presses at 10000 and 11500 ms
		// differ by 1500, which is under 2000, and end the process. Presses at 10000 and 12500 ms
		// differ by 2500 and re-arm the timer instead.
		if (event.getKeyCode() == 4 && event.getAction() == KeyEvent.ACTION_DOWN) {
			long now = System.currentTimeMillis();
			if (now - mExitTime >= 2000L) {
				mExitTime = now;
				showMessage("再按一次退出程序");
				// Returning without calling super keeps the first press away from the default key
				// handling.
				return false;
			} else {
				System.exit(0);
				StatisticsAgent.onKillProcess(this);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
		return super.dispatchKeyEvent(event);
	}

	public void doClick2(View view) {
		switch (view.getId()){
		// 最新公告
		case R.id.zuxin_gonggao:
			navigateTo(NewestAnnouncedActivity.class, null);
			return;
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_main);
		rootView = findViewById(R.id.rootLayout);
		// Must follow setContentView so the @ViewInject fields can be found, and must precede
		// initGestureDetector, which uses them.
		ViewInjector.from(this).inject();
		XGPushConfig.enableDebug(this, true);
		StatisticsAgent.setDebugMode(false);
		StatisticsAgent.init(this);
		
		// The same "yyt_store_data" file is read for "movie_time" and "service_time" in
		// onEventMainThread and by NewestAnnouncedActivity.
		preferences = getSharedPreferences("yyt_store_data", 0);
		preferencesEditor = preferences.edit();

		// 事件事件框架进行注册
		eventBus = EventBus.getDefault();
		// Lets onEventMainThread receive posted ValueHolder events; the registration is undone in
		// onDestroy.
		eventBus.register(this);
		
		initGestureDetector();
		
		registerPush();

		Long.valueOf(System.currentTimeMillis() / 1000L).toString();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(cartReceiver);
		eventBus.unregister(this);
	}
	
	
	public void onEventMainThread(ValueHolder<Product> holder){
		Product prize = holder.getValue();
		if(prize != null){
			// The new product goes to position 0, so the grid shows it first; for example, a list
			// of 3 items becomes 4 with the new one at index 0.
			serviceList.add(0, prize);
			if(serviceList != null || serviceList.size() > 0){
				// Each item's running countdown timer is cancelled and cleared and its started
				// flag reset, so the adapter can start fresh timers after the positions shift.
				for(int j = 0; j < serviceList.size(); j++){
					Product item = serviceList.get(j);
					if(item.getCountDownTimer() != null){
						 item.getCountDownTimer().cancel();
						 item.setCountDownTimer(null);
						 item.setCountdownStarted(false);
					}
				}
			}
			
			String movieTime = preferences.getString("movie_time", "0");
			String serviceTime = preferences.getString("service_time", "0");
		
			// Both stored strings default to "0" when never written, and they are passed to the
			// adapter together with the updated list.
			movieAdapter.updateGoods(serviceList, movieTime, serviceTime);
		}
		
	}
	
	
	

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent returning the newest intent when the activity is brought back instead of
		// recreated.
		setIntent(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatisticsAgent.onPageEnd(tag);
		StatisticsAgent.onPause(this);
		XGPushManager.onActivityStoped(this);
	}

	@Override
	protected void onPostCreate(Bundle bundle) {
		super.onPostCreate(bundle);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume: the user header and the cart badge are rebuilt from current data,
		// with the badge counting app.getCartItems().
		historyList =  userStore.loadProducts(app);
		historyList = app.getCartItems();
		currentUser = userStore.queryUser();
		UiUtils.bindUserHeader(currentUser, this, backIcon, leftButton, rightButton, cityText);
		UiUtils.setCountBadge(historyList, titleView);
	
		
		StatisticsAgent.onPageStart(tag);
		StatisticsAgent.onResume(this);
		XGPushManager.onActivityStarted(this);
		
		// 第一次加载数据
		if (firstLoad) {
			fetchData();
			firstLoad = false;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
