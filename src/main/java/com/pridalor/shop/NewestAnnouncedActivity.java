/*
 * Shows newly announced products in a grid with a quick-entry header and a footer for load and
 * error states. onCreate creates and shows loadingDialog5 and registers on the event bus.
 * initGestureDetector then sets the cart badge from app.getCartItems() and registers a cart-added
 * receiver. It also wires pull-to-refresh, scrolling and item clicks, registers a loader in
 * activityHub under "NewestAnnouncedActivity", and calls loadData. Products posted on the bus are
 * inserted at the head of items, and onDestroy cancels queued data tasks and undoes both
 * registrations.
 */
package com.pridalor.shop;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridalor.yyt.adapter.CountdownAdapter;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.event.ValueHolder;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.views.GridViewWithHeaderAndFooter;
import com.pridalor.yyt.widget.dialog.LoadingDialog;
import de.greenrobot.event.EventBus;
import com.stats.agent.StatisticsAgent;

import java.util.ArrayList;

/**
 * 最新公告Activity
 */
public class NewestAnnouncedActivity extends BaseActivity2<Product> {
	
	/** 最新揭晓的loader */
	NewestAnnouncedHandler loader;

	/** 修改SharedPreferences变量 */
	private SharedPreferences.Editor preferencesEditor;

	/**
	 * Read for "movie_time" and "service_time" from the "yyt_store_data" file that MainActivity
	 * also uses.
	 */
	SharedPreferences preferences;

	ArrayList<Product> itemsCopy;

	/** 最新项目列表集合 */
	ArrayList<Product> items;

	/** 注册事件框架总线 */
	private EventBus eventBus;

	int pageNumber2 = 1;

	/** 用户数据 */
	private UserProfile userInfo;

	/** 项目列表 */
	GridViewWithHeaderAndFooter listView;

	/** 项目列表的适配器 */
	CountdownAdapter listAdapter;

	/** 最新公告的LoadingDialog */
	LoadingDialog loadingDialog5;

	/** 底部项目 (包含项目的加载提示，和错误提示）*/
	View footerView;

	View headerView;

	private ImageView iconView;
	
	/** 左按钮 */
	private Button leftButton;

	/** 右按钮 */
	private Button rightButton;
	
	private TextView titleText;

	/** 购物车项目数量改变监听事件 */
	private ShoppingCartReceiver cartReceiver;
	
	/** 用来过滤，只接收商品添加购物车的消息 */
	private IntentFilter cartFilter;

	boolean firstLoad = true;

	TextView countText;

	/** 页码*/
	int pageIndex =0;

	private final String tag = "NewestAnncouncedActivity";
	
	/**
	 *  构造方法
	 */
	public NewestAnnouncedActivity() {
	};

	private void createLoader() {
		// The loader field must be set here before initGestureDetector registers it in
		// activityHub.
		loader = new AnnouncedMessageHandler(this);
	}
	
	
	
	final void loadData() {
		// When offline, it marks the header refresh as failed, shows the "net" state in the footer
		// and closes the loadingDialog5 opened in onCreate. When online, it queues a
		// NewestAnnouncedLoadTask instead.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			// 网络断开时，无数据加载
			UiUtils.onRefreshFailed(this, headerView, swipeRefreshLayout);
			// 底部显示网络错误提示
			UiUtils.showStateView("net", footerView, swipeRefreshLayout);
			UiUtils.dismissDialog(loadingDialog5);
		} else {
			// 网络正常时，开启AsyncTask加载数据
			addDataTask(new NewestAnnouncedLoadTask(this));
		}
	}
	


	private void setListeners() {
		listView.setOnItemClickListener(new NewestAnnouncedItemClickListener(this));
		
		
	}

	protected void initGestureDetector() {
		itemsCopy = new ArrayList<Product>();
		itemsCopy = app.getCartItems();

		preferences = getSharedPreferences("yyt_store_data", 0);
		preferencesEditor = preferences.edit();
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_scrollview_container12);
		countText = (TextView) findViewById(R.id.shangping_laile);
		cartReceiver = new ShoppingCartReceiver(this);
		cartFilter = new IntentFilter("ADD_SHOPPING_CART_SUCCESS");
		registerReceiver(cartReceiver, cartFilter);
		
		// The badge counts the products from app.getCartItems().
		UiUtils.setCountBadge(itemsCopy, countText);
		
		items = new ArrayList<Product>();

		// 侧滑菜单
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout3);
		
		// 底部脚布局
		footerView = findViewById(R.id.announcedFooter);
		// 项目列表
		listView = (GridViewWithHeaderAndFooter) findViewById(R.id.newestAnnouncedGridView);

		// Inflated without a parent and added as the grid's header before the adapter is set.
		headerView = LayoutInflater.from(this).inflate(R.layout.quick_entry,
				null);
		listView.addHeaderView(headerView);
		iconView = (ImageView) findViewById(R.id.iconButton);
		leftButton = (Button) findViewById(R.id.btnCategory);
		rightButton = (Button) findViewById(R.id.btnNews);
		titleText = (TextView) findViewById(R.id.cityName);

		// 项目Adapter
		listAdapter = new CountdownAdapter(this, items, listView, screenWidth);

		// The adapter keeps the items list created above; onEventMainThread mutates that same list
		// before calling updateItems.
		listView.setAdapter(listAdapter);

		setRefreshColors();
		

		// 加载器
		loadingDialog5.setOnCancelListener(new AnnouncedCancelListener(this));
		
		// 下拉刷新
		swipeRefreshLayout.setOnRefreshListener(new AnnouncedRefreshListener(this));

		// 购物车
		findViewById(R.id.shopping_cart).setOnClickListener(new AnnouncedRetryListener(this));

		// 滚动监听事件
		listView.setOnScrollListener(new AnnouncedScrollListener(this));

		// 创建最新揭晓的loader
		createLoader();

		// Follows createLoader so that a non-null loader is published.
		activityHub.register("NewestAnnouncedActivity", loader);

		// 设置监听
		setListeners();

		// Data loads last, after every listener is attached.
		loadData();
	}

	/**
	 * 从本页面返回到其他页面
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.type0_home_enter, R.anim.type0_home_exit);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_newestannounced);

		// Created before initGestureDetector, which attaches a cancel listener to it and may close
		// it through loadData; touches outside the dialog do not cancel it.
		loadingDialog5 = new LoadingDialog(this);
		loadingDialog5.setCanceledOnTouchOutside(false);
		// 事件框架注册
		eventBus = EventBus.getDefault();
		eventBus.register(this);
		
		// Shown before setup so it covers the first load; loadData dismisses it when offline.
		UiUtils.showDialog(loadingDialog5);
		initGestureDetector();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Queued data tasks are cancelled on destroy, and the bus and the cart receiver registered
		// at creation are released.
		cancelDataTasks();
		eventBus.unregister(this);
		unregisterReceiver(cartReceiver);
	}

	public void onEventMainThread(ValueHolder<Product> holder) {
		// 判断新通知的商品数据是否为空, 把新通知的商品数据显示在列表首位
		Product prize = holder.getValue();
		if (prize != null) {
			// Works like MainActivity.onEventMainThread. The new product goes to index 0, and each
			// item's timer is cancelled, cleared and marked not started. The adapter then receives
			// the list with the stored "movie_time" and "service_time" strings, which default to
			// "0".
			items.add(0, prize);
			if (items != null || items.size() > 0) {
				for (int j = 0; j < items.size(); j++) {
					Product item = items.get(j);
					if (item.getCountDownTimer() != null) {
						item.getCountDownTimer().cancel();
						item.setCountDownTimer(null);
						item.setCountdownStarted(false);
					}
				}
			}

			String movieTime = preferences.getString("movie_time", "0");
			String serviceTime = preferences.getString("service_time", "0");
			listAdapter.updateItems(items, movieTime, serviceTime);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The tag names this page in the page start and end statistics.
		StatisticsAgent.onPageEnd(this.tag);
		StatisticsAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The user is re-read on each resume so the header buttons and city text reflect the
		// current user.
		userInfo = userStore.queryUser();
		UiUtils.bindUserHeader(userInfo, this, iconView, leftButton, rightButton, titleText);
		StatisticsAgent.onPageStart(this.tag);
		StatisticsAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
