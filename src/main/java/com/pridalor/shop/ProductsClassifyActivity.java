/*
 * Lists the products of one category on a screen with side drawers. onCreate only sets the layout
 * and loading dialog, then initGestureDetector does the setup: it reads the "classify" extra,
 * registers the cart receiver, finds views, builds five category entries keyed by small class id,
 * adds the list footer and adapter, creates the handler, sends it message 1, binds listeners and
 * registers the handler with activityHub. Category taps in doClick go through launchClassify,
 * which resets paging and posts a ProductsClassifyInfoRunnable after 200 ms. Loads go through
 * refreshData, which queues a ProductsClassifyLoadTask or shows the network state view. onDestroy
 * cancels data tasks and undoes each registration.
 */
package com.pridalor.shop;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridalor.yyt.adapter.ProgressGoodsAdapter;
import com.pridalor.yyt.entity.AppConfig;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.ViewStyle;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.widget.dialog.LoadingDialog;
import com.stats.agent.StatisticsAgent;

import java.util.ArrayList;

public class ProductsClassifyActivity extends BaseActivity2<Product> {

	/**
	 * Page name passed to StatisticsAgent in onResume and onPause.
	 */
	private final String logTag = "ProductClassifyActivity";
	private ImageView mobileImage;
	private ImageView officeImage;
	private ImageView jewelryImage;
	private ImageView applianceImage;
	private ImageView otherImage;
	private TextView mobileText;
	private TextView officeText;
	private TextView jewelryText;
	private TextView applianceText;
	private TextView otherText;
	/**
	 * Built from the two selector XMLs and handed to every category entry, along with its own icon
	 * pair.
	 */
	private ColorStateList activeColors;
	private ColorStateList inactiveColors;
	ViewGroup contentLayout;

	private Context context;

	/**
	 * Read from the launching intent's "classify" extra in initGestureDetector.
	 */
	AppConfig classify;

	/**
	 * Reset to 1 by launchClassify so a newly chosen category starts from its first page.
	 */
	int page = 1;

	ProgressGoodsAdapter adapter;
	/**
	 * Backing list of the adapter; launchClassify clears it, so it must be created in
	 * initGestureDetector before any category tap.
	 */
	ArrayList<Product> products = null;
	/**
	 * Holds app.getCartItems() and drives the cart count badge.
	 */
	ArrayList<Product> recommendedProducts = null;

	private Button loginButton;
	private Button accountButton;
	private TextView loginStatusText;
	private IntentFilter filter;
	private ProductsClassifyCartReceiver cartReceiver;
	
	ImageView topImage;
	TextView shopCartCountText;
	TextView titleText;
	Button shopCartButton;
	private ImageView cartImage;
	LoadingDialog loadingDialog9;

	View footerView;
	View emptyView;
	ListView listView;

	int loadThreshold = 500;
	ArrayList<ViewStyle> categoryItems = null;
	ViewStyle selectedCategory = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_classify);
		// Created before initGestureDetector because bindListeners sets its cancel listener.
		loadingDialog9 = new LoadingDialog(this);
		initGestureDetector();

	}

	/**
	 * Closes the drawers, resets the page to 1, empties the list, then posts the runnable 200 ms
	 * later; e.g. tapping layout_office posts its title, "13", "10" and image_computer. uiHandler
	 * must already exist.
	 */
	private void launchClassify(String classifyTitle, String smallClassId,
			String prefix, int topImageResId) {
		UiUtils.closeDrawers(drawerLayout);
		page = 1;
		products.clear();
		uiHandler.postDelayed(new ProductsClassifyInfoRunnable(this, classifyTitle,
				smallClassId, prefix, topImageResId), 200L);
	}

	/**
	 * When offline, no task is queued; the footer shows the failure, the state view switches to
	 * "net" and a showing loading dialog is dismissed.
	 */
	void refreshData(String classifyId) {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			UiUtils.onRefreshFailed(this, footerView, swipeRefreshLayout);
			UiUtils.showStateView("net", emptyView,
					swipeRefreshLayout);
			if (loadingDialog9.isShowing()) {
				loadingDialog9.dismiss();
			}
		} else {
			addDataTask(new ProductsClassifyLoadTask(this, classifyId));
		}
	}

	private void initHandler() {
		uiHandler = new ProductsClassifyHandler(this, this);
	}

	/**
	 * Uses the adapter, list view and refresh layout, so it must run after initGestureDetector
	 * creates them.
	 */
	private void bindListeners() {
		loadingDialog9.setOnCancelListener(new ProductsClassifyCancelListener(this));
		View logoView = findViewById(R.id.layout_logo);
		logoView.setOnClickListener(new ProductsClassifyClickListener(this));
		swipeRefreshLayout.setOnRefreshListener(new ProductsClassifyRefreshListener(this));
		adapter.setListener(new ProductsClassifyAnimListener(this));
		listView.setOnScrollListener(new ProductsClassifyScrollListener(this));
		listView.setOnItemClickListener(new ProductsClassifyItemClickListener(this));
	}

	@Override
	protected void initGestureDetector() {
		context = this;
		currentUser = userStore.queryUser();
		products = new ArrayList<Product>();
		recommendedProducts = new ArrayList<Product>();
		recommendedProducts = app.getCartItems();
		// The intent must carry extras holding a serializable AppConfig under "classify"; any
		// other type fails the cast.
		classify = (AppConfig) this.getIntent().getExtras()
				.getSerializable("classify");
		cartReceiver = new ProductsClassifyCartReceiver(this);
		filter = new IntentFilter("ADD_SHOPPING_CART_SUCCESS");
		this.registerReceiver(cartReceiver, filter);
		
		shopCartButton = (Button) findViewById(R.id.button_shop_cart);
		shopCartCountText = (TextView) findViewById(R.id.text_count_number);
		UiUtils.setCountBadge(recommendedProducts, shopCartCountText);
		adapter = new ProgressGoodsAdapter(context, products, app);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
		setRefreshColors();
		drawerLayout = (DrawerLayout) findViewById(R.id.layout_slide);
		setDrawerListener();
		topImage = (ImageView) findViewById(R.id.image_logo);
		titleText = (TextView)this.findViewById(R.id.text_classify_title);
		loginButton = (Button) findViewById(R.id.button_login);
		accountButton = (Button) findViewById(R.id.button_personal);
		cartImage = (ImageView) findViewById(R.id.image_cart);
		loginStatusText = (TextView) findViewById(R.id.text_status_user);
		mobileImage = (ImageView) findViewById(R.id.image_mobile);
		mobileText = (TextView) findViewById(R.id.text_mobile);
		officeImage = (ImageView) findViewById(R.id.image_office);
		officeText = (TextView) findViewById(R.id.text_office);
		jewelryImage = (ImageView) findViewById(R.id.image_jewelry);
		jewelryText = (TextView) findViewById(R.id.text_jewelry);
		applianceImage = (ImageView) findViewById(R.id.image_appliance);
		applianceText = (TextView) findViewById(R.id.text_appliance);
		otherImage = (ImageView) findViewById(R.id.image_prize);
		otherText = (TextView) findViewById(R.id.text_other);
		categoryItems = new ArrayList<ViewStyle>();
		// If either selector XML fails to load, the exception is printed and categoryItems keeps
		// only the entries added before the failure, possibly none.
		try {
			activeColors = ColorStateList.createFromXml(getResources(),
					getResources().getXml(R.drawable.menu_selector));
			inactiveColors = ColorStateList.createFromXml(getResources(),
					getResources().getXml(R.drawable.menu_selector_unselected));
			// The ids "5", "13", "20", "22" and "50" match the small class ids doClick passes to
			// launchClassify for the same five categories.
			categoryItems.add(new ViewStyle("5",
					mobileImage, mobileText, R.drawable.icon_category_mobile,
					R.drawable.icon_category_mobile_red, activeColors,
					inactiveColors));
			categoryItems.add(new ViewStyle(
					"13", officeImage,
					officeText, R.drawable.icon_category_office,
					R.drawable.icon_category_office_red, activeColors,
					inactiveColors));
			categoryItems.add(new ViewStyle("20",
					jewelryImage, jewelryText, R.drawable.icon_category_jewelry, 
					R.drawable.icon_category_jewelry_red, activeColors,
					inactiveColors));
			categoryItems.add(new ViewStyle("22",
					applianceImage, applianceText, R.drawable.icon_category_appliance,
					R.drawable.icon_category_appliance_red, activeColors,
					inactiveColors));
			categoryItems.add(new ViewStyle("50",
					otherImage, otherText, R.drawable.icon_category_other,
					R.drawable.icon_category_other_red, activeColors,
					inactiveColors));
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		emptyView = findViewById(R.id.layout_status);
		listView = (ListView) findViewById(R.id.listView);
		footerView = LayoutInflater.from(context).inflate(
				R.layout.layout_footer, null);
		// The footer is added before the adapter is set on the list.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		initHandler();
		// Message 1 is sent once the handler exists and before listeners are bound.
		uiHandler.sendEmptyMessage(1);
		bindListeners();
		// The tracking key must match the one passed to unregister in onDestroy.
		activityHub.register("ProductsClassifyActivity", uiHandler);
	}
	
	@Override
	public void doClick(View view) {
		// Dispatches on the clicked view's id; unknown ids fall to default and do nothing.
		switch (view.getId()) {
		case R.id.button_shop_cart:
			navigateTo(ShopCartActivity.class, null);
			break;
		case R.id.layout_title_back:
			finish();
			break;
		case R.id.button_login:
			launchActivityDelayed(ChoiseLoginActivity.class);
			break;
		case R.id.button_personal:
			launchActivityDelayed(PersonalAccountActivity.class);
			break;
		case R.id.layout_home:
			launchActivityDelayed(MainActivity.class);
			break;
		case R.id.layout_other:
			launchActivityDelayed(OthersActivity.class);
			break;
		case R.id.text_search:
			launchActivityDelayed(SearchProductActivity.class);
			break;
		case R.id.layout_shares:
			launchActivityDelayed(SharesActivity.class);
			break;
		case R.id.button_drawer_right:
			UiUtils.toggleRightDrawer(drawerLayout);
			break;
		case R.id.button_drawer_left:
			UiUtils.toggleLeftDrawer(drawerLayout);
			break;
		case R.id.layout_title_right:
			navigateTo(CarefullyChosenActivity.class, null);
			break;
		case R.id.layout_title:
			launchActivityDelayed(NewestAnnouncedActivity.class);
			break;
		case R.id.layout_mobile:
			// Arguments are the shown title, the small class id, "10" and the top image resource.
			launchClassify("手机平板", "5",
					"10",
					R.drawable.image_mobile);
			break;
		case R.id.layout_office:
			launchClassify("电脑办公", "13",
					"10",
					R.drawable.image_computer);
			break;
		case R.id.layout_jewelry:
			launchClassify("珠宝表饰", "20",
					"10",
					R.drawable.image_jewelry);
			break;
		case R.id.layout_appliance:
			launchClassify("家用电器", "22",
					"10",
					R.drawable.image_appliance);
			break;
		case R.id.layout_prize:
			launchClassify("其他奖品", "50",
					"10",
					R.drawable.image_other);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels load tasks still pending from addDataTask.
		cancelDataTasks();
		activityHub.unregister("ProductsClassifyActivity");
		// Undoes the registration made in initGestureDetector.
		this.unregisterReceiver(cartReceiver);
		// Clears the app-wide classify value when the screen is destroyed.
		app.setClassify(null);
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
		// Uses currentUser as read once in initGestureDetector; it is not re-queried on resume.
		UiUtils.bindUserHeader(currentUser, this, cartImage, loginButton,
				accountButton, loginStatusText);
		StatisticsAgent.onPageStart(logTag);
		StatisticsAgent.onResume(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Applies the push-right animation to the transition after the back press.
		this.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}

}
