/*
 * Shows a paged list of share entries for one product passed in through the launching Intent's
 * "product" extra. onCreate opens a loading dialog that cannot be dismissed by an outside touch,
 * then initGestureDetector registers the activity with the application's activity list, EventBus
 * and activityHub. It then builds the list with a footer and a ShopAdapter over productList, reads
 * the product and calls loadData before binding the refresh, scroll, swipe, item-click and toggle
 * listeners. loadData and requestProducts check the network and queue a SharesProductLoadTask
 * through addDataTask; when offline they show the "net" state view and close the dialog. Item
 * updates posted on EventBus with this activity's tag patch the matching row in place.
 */
package com.pridalor.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import com.pridalor.yyt.adapter.ShopAdapter;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.ProductDetail;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.event.ItemEvent;
import com.pridalor.yyt.services.ShareService;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.widget.dialog.LoadingDialog;
import com.stats.agent.StatisticsAgent;

import java.util.ArrayList;

/**
 * 
 * 商品晒单分享列表页面
 * 
 */
public class SharesProductActivity extends BaseActivity2<ProductDetail> {

	/**
	 * Used as the statistics page name, the activityHub key, the adapter's tag and the event
	 * source tag checked in onEventMainThread, so changing it alters all four at once.
	 */
	private final String logTag = "SharesProductActivity";

	private FrameLayout contentFrame;
	private TextView titleText;
	private Button backButton;

	private EventBus cachedRequest;
	private Context context;

	ShareService productService;
	ArrayList<ProductDetail> productList;

	// base controls
	ShopAdapter productAdapter;
	View emptyStateView;
	ListView listView;

	// data
	Product product;
	/**
	 * Replaced by 1 in initGestureDetector before the first load, so 0 holds only until then.
	 */
	int pageIndex = 0;
	/** The last page load started; the scroll listener starts no other while it runs. */
	SharesProductLoadTask loadTask;

	LoadingDialog loadingDialog;

	View footerView;

	BaseApplication application;
	String shareContent=null;
	String shareImageUrl=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_page_frame_product);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCanceledOnTouchOutside(false);
		// Shown before any view is set up; loadData closes it on the offline and no-product paths,
		// and the task path leaves it open.
		UiUtils.showDialog(loadingDialog);
		initGestureDetector();
	}

	/**
	 * context must already be set, which initGestureDetector does before calling this.
	 */
	final void loadData() {

		if (!NetworkUtils.isNetworkAvailable(context)) {

			UiUtils.onRefreshFailed(context, footerView, swipeRefreshLayout);
			UiUtils.showStateView("net", emptyStateView, swipeRefreshLayout);

			UiUtils.dismissDialog(loadingDialog);
			return;

		} else {

			// Without a product there is nothing to request, so only the dialog is closed and the
			// list stays empty.
			if (product != null) {
				requestProducts();
			} else {
				UiUtils.dismissDialog(loadingDialog);
			}

		}
	}

	/**
	 * Repeats the network check so it stands alone when called directly; the task is stored in
	 * loadTask before it is queued, so the scroll listener can see that a page load is under way.
	 */
	private void requestProducts() {

		if (!NetworkUtils.isNetworkAvailable(context)) {

			UiUtils.onRefreshFailed(context, footerView, swipeRefreshLayout);
			UiUtils.showStateView("net", emptyStateView, swipeRefreshLayout);
			UiUtils.dismissDialog(loadingDialog);

			return;

		} else {
			addDataTask(loadTask = new SharesProductLoadTask(this));
		}
	}

	/**
	 * Bound only after the first load has been queued.
	 */
	private void bindListeners() {
		findViewById(R.id.btn_page_refresh).setOnClickListener(
				new SharesProductRefreshClickListener(this));
		listView.setOnScrollListener(new SharesProductScrollListener(this));
		swipeRefreshLayout
				.setOnRefreshListener(new SharesProductRefreshListener(this));
		listView.setOnItemClickListener(new SharesItemClickListener(this));
		findViewById(R.id.stackToggleButton).setOnClickListener(
				new SharesStackToggleListener(this));
	}

	private void initHandler() {
		// The same activity is passed as both arguments; the handler is then registered in
		// activityHub under logTag.
		uiHandler = new SharesProductHandler(this, this);
	}

	protected void initGestureDetector() {

		application = (BaseApplication) getApplication();
		application.getActivities().add(this);

		productService = new ShareService();
		context = this;
		productList = new ArrayList<ProductDetail>();
		cachedRequest = EventBus.getDefault();
		// Registering lets onEventMainThread receive ItemEvent posts; onDestroy unregisters so the
		// bus stops holding this activity.
		cachedRequest.register(this);

		pageIndex = 1;
		initHandler();
		currentUser = userStore.queryUser();

		activityHub.register(logTag, uiHandler);

		titleText = (TextView) findViewById(R.id.pageTitleText);

		contentFrame = (FrameLayout) findViewById(R.id.contentFrame);
		backButton = (Button) findViewById(R.id.backButton);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
		setRefreshColors();
		emptyStateView = findViewById(R.id.emptyStateView);
		listView = (ListView) findViewById(R.id.listView);
		// Inflated with no parent because addFooterView attaches it; the same footer is passed to
		// onRefreshFailed when a load cannot run.
		footerView = LayoutInflater.from(context).inflate(
				R.layout.view_listview_footer, null);
		// On older platform versions addFooterView must be called before setAdapter, which this
		// order keeps.
		listView.addFooterView(footerView);
		productAdapter = new ShopAdapter(context, productList, logTag);

		listView.setAdapter(productAdapter);

		Bundle bundle = null;
		Intent it = getIntent();
		if (it != null) {
			bundle = it.getExtras();
		}
		// A missing intent, missing extras or missing key all leave product null, which makes
		// loadData skip the request; an extra of another type would throw ClassCastException at
		// this cast.
		product = bundle == null ? null : (Product) bundle
				.getSerializable("product");

		titleText.setText("晒单分享");
		contentFrame.setVisibility(View.GONE);
		backButton.setVisibility(View.VISIBLE);
		setGestureEnabled(true);
		loadData();
		bindListeners();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.zoom_enter, R.anim.push_right_out);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatisticsAgent.onPageEnd(logTag);
		StatisticsAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		 
		currentUser = userStore.queryUser();
		// The adapter gets the freshly read user on every resume, so rows reflect a sign-in made
		// elsewhere.
		productAdapter.setCurrentUser(currentUser);
		StatisticsAgent.onPageStart(logTag);
		StatisticsAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the EventBus and activityHub registrations made in initGestureDetector.
		cachedRequest.unregister(this);
		activityHub.unregister(logTag);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * 点击事件监听器
	 * 
	 * @param v
	 */
	public void doClick2(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		}
	}

	/**
	 * EventBus calls this on the main thread. Events from other tags are ignored; position indexes
	 * productList directly, so it must still be in range or get() throws
	 * IndexOutOfBoundsException. Only address and status are copied into the existing entry before
	 * the adapter is re-bound.
	 */
	public void onEventMainThread(ItemEvent<ProductDetail> event) {
		ProductDetail item = event.getItem();
		String tag = event.getFromType();
		int position = event.getPosition();

		if (logTag.equals(tag)) {
			ProductDetail p = productList.get(position);
			p.setAddress(item.getAddress());
			p.setStatus(item.getStatus());
			productAdapter.setItems(productList);
		}
	}
}
