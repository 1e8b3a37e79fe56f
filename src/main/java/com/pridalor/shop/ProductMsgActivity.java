/*
 * Shows one product's detail page, built from the product held by app.getCurrentCategory(). The
 * page has a gallery, the period, a progress, countdown or winner panel, three highlighted
 * participant slots and a paged list of purchase records. onCreate sets up views, preferences, the
 * cart receiver, the list footer and adapter, then the handler and listeners, and only then calls
 * initGestureDetector to build the page, which ends by requesting records through refreshData.
 * Product loads go through addTextTask via loadProduct, while record loads go through addUserTask,
 * which cancels any pending loader before starting the next. onResume reloads the product when
 * nothing was built, and onDestroy cancels the countdown and unregisters the receiver registered
 * in onCreate.
 */
package com.pridalor.shop;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalor.yyt.adapter.ParticipantAdapter;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.ImageLoaderHelper;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.NumberFormatter;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.views.CircleImageView;
import com.pridalor.yyt.views.LinearLayoutListView;
import com.pridalor.yyt.views.PagerGalleryView;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.pridalor.yyt.views.ViewPagerScrollView;
import com.pridalor.yyt.widget.dialog.LoadingDialog;
import com.pridalor.yyt.widget.dialog.PeriodListPopup;
import com.stats.agent.StatisticsAgent;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class ProductMsgActivity extends BaseActivity2<Void> {

	/**
	 * Page name passed to StatisticsAgent in onResume and onPause, so both calls report the same
	 * page.
	 */
	private final String logTag = "ProductMsgActivity";
	@ViewInject(id = R.id.swipe_refresh)
	SwipeRefreshLayout refreshLayout;
	@ViewInject(id = R.id.scrollView)
	ViewPagerScrollView scrollView;
	@ViewInject(id = R.id.participantListView)
	LinearLayoutListView listView;
	@ViewInject(id = R.id.text_count_down)
	private TextView countdownButton;
	@ViewInject(id = R.id.layout_slot_max_click)
	private LinearLayout maxLayout;
	@ViewInject(id = R.id.layout_slot_first_click)
	private LinearLayout firstLayout;
	@ViewInject(id = R.id.layout_slot_last_click)
	private LinearLayout lastLayout;
	@ViewInject(id = R.id.text_join_status)
	private TextView joinStatusText;
	@ViewInject(id = R.id.layout_count_down)
	private LinearLayout countdownLayout;
	@ViewInject(id = R.id.layout_ongoing)
	private LinearLayout ongoingLayout;
	@ViewInject(id = R.id.layout_price)
	private RelativeLayout priceLayout;
	@ViewInject(id = R.id.layout_avatar)
	private RelativeLayout avatarLayout;
	@ViewInject(id = R.id.text_description)
	private TextView descriptionText;
	@ViewInject(id = R.id.text_name)
	private TextView nameText;
	@ViewInject(id = R.id.image_avatar)
	private CircleImageView avatarImage;
	@ViewInject(id = R.id.text_name_max)
	private TextView maxNameText;
	@ViewInject(id = R.id.text_join_max)
	private TextView maxJoinText;
	@ViewInject(id = R.id.text_price)
	private TextView priceText;
	@ViewInject(id = R.id.text_announcement)
	TextView announcementText;
	@ViewInject(id = R.id.text_rank)
	private TextView rankText;
	@ViewInject(id = R.id.text_participants)
	private TextView participantsText;
	@ViewInject(id = R.id.text_detail)
	private TextView detailButton;
	@ViewInject(id = R.id.buy_count_button)
	private Button buyButton;
	@ViewInject(id = R.id.text_number_current)
	private TextView progressCountText;
	@ViewInject(id = R.id.text_number_total)
	private TextView totalCountText;
	@ViewInject(id=R.id.text_title)
	TextView titleView;
	@ViewInject(id = R.id.text_left)
	private TextView remainingText;
	@ViewInject(id = R.id.text_status)
	private TextView statusText;
	@ViewInject(id = R.id.text_period)
	private TextView periodText;
	@ViewInject(id = R.id.layout_bottom)
	private RelativeLayout bottomLayout;
	@ViewInject(id = R.id.text_count_down_2)
	private TextView statusMessageText;
	@ViewInject(id = R.id.image_avatar_max)
	private CircleImageView maxAvatarImage;
	@ViewInject(id = R.id.image_avatar_first)
	private CircleImageView firstAvatarImage;
	@ViewInject(id = R.id.image_avatar_last)
	private CircleImageView lastAvatarImage;
	@ViewInject(id = R.id.text_name_first)
	private TextView firstNameText;
	@ViewInject(id = R.id.text_name_last)
	private TextView lastNameText;
	@ViewInject(id = R.id.progress)
	private ProgressBar progressBar;
	@ViewInject(id=R.id.page_gallery)
    private PagerGalleryView galleryView;
	@ViewInject(id=R.id.layout_gallery)
    private LinearLayout galleryContainer;
	@ViewInject(id=R.id.text_title_main)
	private TextView titleBarText;
	@ViewInject(id = R.id.slot_layout_max)
	private LinearLayout maxSlotLayout;
	@ViewInject(id = R.id.slot_layout_first)
	private LinearLayout firstSlotLayout;
	@ViewInject(id = R.id.slot_layout_last)
	private LinearLayout lastSlotLayout;

	/**
	 * Listens for the "ADD_SHOPPING_CART_SUCCESS" action; registered in onCreate and unregistered
	 * in onDestroy.
	 */
	private ProductMsgCartReceiver cartReceiver;
	private IntentFilter filter;

	/**
	 * Replaced in initGestureDetector by app.getCurrentCategory(), which may yield null; onResume
	 * then treats the page as unbuilt and loads the product again.
	 */
	Product product = new Product();
	/**
	 * Filled from the product in initGestureDetector; while it stays empty or null, every onResume
	 * calls loadProduct again.
	 */
	private ArrayList<String> imageUrls = new ArrayList<String>();

	Context context;
	UserProfile currentUser2;
	LocalDataStore userManager;
	LoadingDialog loadingDialog;

	String productId;
	int page = 1;

	/**
	 * Replaced by app.getTempUser() only when the product has a winner id; otherwise it stays this
	 * empty profile, which the text_sold_status_top click still uses.
	 */
	UserProfile winner = new UserProfile();
	/**
	 * Entries whose key is "max", "first" or "last" fill the three highlighted slots in
	 * initGestureDetector.
	 */
	private ArrayList<UserProfile> participants = new ArrayList<UserProfile>();

	ParticipantAdapter adapter;
	PeriodListPopup quantityDialog;

	/**
	 * Cart items from app.getCartItems(); onCreate passes this list to the badge on
	 * announcementText.
	 */
	ArrayList<Product> relatedProducts = null;
	/**
	 * Backing list handed to the ParticipantAdapter in onCreate.
	 */
	ArrayList<UserProfile> users = null;

	/**
	 * Ticks every 10 ms; any existing timer is cancelled before a new one replaces it, and again
	 * in onDestroy.
	 */
	private CountdownTimer countDownTimer = null;
	/**
	 * The latest records loader, kept so addUserTask can cancel it before starting another.
	 */
	private ProductMsgMoreLoader userTask;
	int loadCount = 0;

	/**
	 * Load-more footer added to the records list; beginLoadMore shows it, and refreshData passes
	 * it to UiUtils.onRefreshFailed when offline.
	 */
	private View footerView;
	/**
	 * Opened on "yyt_store_data" in onCreate; initGestureDetector reads "movie_time" and
	 * "service_time" from it for the countdown.
	 */
	private SharedPreferences preferences;
	private SharedPreferences.Editor preferencesEditor;

	/**
	 * doClick passes the current period when the buy button is tapped, while onResume passes an
	 * empty number.
	 */
	void loadProduct(String itemId, String number) {
		addTextTask(new ProductMsgLoader(this, itemId, number));
	}

	/**
	 * Each listener gets this activity so it can call back into it; the injected views must
	 * already be set, so onCreate calls this after ViewInjector runs.
	 */
	private void bindListeners() {
		refreshLayout.setOnRefreshListener(new ProductMsgRefreshListener(this));
		scrollView
				.setOnBorderListener(new ProductMsgScrollListener(this));
		listView.setOnItemClickListener(new ProductMsgItemClickListener(this));
		View view = findViewById(R.id.button_back_to_top);
		view.setOnClickListener(new ProductMsgScrollTopListener(this));
		galleryView.setMyOnTouchClickListener(new ProductMsgRefreshStateListener(this));
	}

	void refreshData(String productId) {
		// Static flag on ViewPagerScrollView, cleared before every records request whether or not
		// the network is up.
		ViewPagerScrollView.scrollListenerEnabled = false;
		// When offline, no loader starts; the footer and refresh layout go to
		// UiUtils.onRefreshFailed instead.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			UiUtils.onRefreshFailed(this, footerView, refreshLayout);
		} else {
			addUserTask(new ProductMsgMoreLoader(this, productId));
		}
	}

	/**
	 * Starts a load of purchase records and keeps it. One still pending is cancelled first, since
	 * a reload and a refresh both ask for records and the same page would be added twice.
	 */
	void addUserTask(ProductMsgMoreLoader task) {
		if (userTask != null) {
			userTask.cancel(true);
		}
		userTask = task;
		task.execute();
	}

	/**
	 * Shows the load-more footer before the next page of records is requested.
	 */
	void beginLoadMore() {
		footerView.setVisibility(View.VISIBLE);
	}

	/**
	 * onCreate calls this before listeners are bound and before the page is built.
	 */
	private void initHandler() {
		uiHandler = new ProductMsgHandler(this, this);
	}

	/**
	 * Builds the whole page from app.getCurrentCategory(). It reads preferences and injected views,
	 * so onCreate must set those up first.
	 */
	@Override
	protected void initGestureDetector() {
		overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
		// A null product returns before any view is touched, leaving the layout's defaults;
		// onResume then sees the null product and calls loadProduct.
		product = app.getCurrentCategory();
		if (product == null) {
			return;
		}
		participants = product.getParticipants();
		if (product != null) {
			imageUrls = product.getImageUrls();
			// A null or empty winner id means no draw yet; any other value shows the winner panel.
			if (null == product.getWinnerId() || product.getWinnerId().equals("")) {
				if (StringUtils.isNotEmpty(product.getRemainCount())&&
						"0".equals(product.getRemainCount())) {
					// Countdown mode needs no shares left, no start time and a state other than "0".
					// None left with any other combination changes no layout here, so the
					// layout's own visibilities stay.
					if ((null == product.getStartTime() || product.getStartTime().equals(""))
							&& !product.getState().equals("0")) {
						countdownLayout.setVisibility(View.VISIBLE);
						avatarLayout.setVisibility(View.GONE);
						priceLayout.setVisibility(View.VISIBLE);
						ongoingLayout.setVisibility(View.GONE);
						String movieTimeStr = preferences.getString(
								"movie_time", "0");
						String serviceTimeStr = preferences.getString(
								"service_time", "0");
						// Both preference values are seconds, possibly fractional, turned into ms;
						// e.g. movie "120.5" and service "100" give 120500 − 100000 = 20500 ms
						// left. A non-numeric string throws NumberFormatException, and missing
						// keys default to "0".
						long movieTime = (long) (Double.parseDouble(movieTimeStr) * 1000);
						long serviceTime = (long) (Double.parseDouble(serviceTimeStr) * 1000);

						// counts down the time left until the draw
						if (countDownTimer == null) {
							countDownTimer = new CountdownTimer(this, movieTime
									- serviceTime, 10L);
						} else {
							countDownTimer.cancel();
							countDownTimer = new CountdownTimer(this, movieTime
									- serviceTime, 10L);
						}
						countDownTimer.start();

						statusText
								.setBackgroundResource(R.drawable.bg_status_upcoming);
						countdownButton
								.setOnClickListener(new ProductMsgComputeButtonListener(
										this));
					}
				} else {
					// Any remaining count other than "0", including empty, shows the ongoing layout.
					countdownLayout.setVisibility(View.GONE);
					avatarLayout.setVisibility(View.GONE);
					priceLayout.setVisibility(View.GONE);
					ongoingLayout.setVisibility(View.VISIBLE);
					statusText.setBackgroundResource(R.drawable.bg_status);
					statusText.setText("进行中");
					// Empty counts fall back to 0, while non-numeric ones throw
					// NumberFormatException; e.g. total "100" and joined "37" give a bar with max
					// 100 at 37.
					int total = StringUtils.isNotEmpty(product.getTotalCount())?
							Integer.parseInt(product.getTotalCount()):0;
					progressBar.setMax(total);
					int current = StringUtils.isNotEmpty(product.getJoinedCount())?
							Integer.parseInt(product.getJoinedCount()):0;
					progressBar.setProgress(current);
					progressCountText.setText(product.getJoinedCount());
					totalCountText.setText(product.getTotalCount());
					remainingText.setText(product.getRemainCount());
					
					// Only the exact value "yes" shows the joined count; any other value, null
					// included, shows the not-joined text.
					if("yes".equals(product.getJoinFlag())){
						joinStatusText.setText("您已参与了"+product.getParticipantCount()+"人次");
					} else{
						joinStatusText.setText("您还没有参与本期一元团");
					}
				}
			} else {
				// The winner's fields are placed as they stand: getLastLoginTime into the name
				// text, the formatted trimmed getMobile into the price text, getJoinCount into the
				// participant count and getLastSync into the rank text. getMobile must be non-null
				// because trim is called on it.
				winner = app.getTempUser();
				countdownLayout.setVisibility(View.GONE);
				avatarLayout.setVisibility(View.VISIBLE);
				priceLayout.setVisibility(View.VISIBLE);
				ongoingLayout.setVisibility(View.GONE);
				nameText.setText(winner.getLastLoginTime());
				priceText.setText(NumberFormatter.format(winner.getMobile().trim()));
				participantsText.setText(winner.getJoinCount()+"人次");
				rankText.setText(winner.getLastSync());
				statusText.setBackgroundResource(R.drawable.bg_status);
				statusText.setText("已揭晓");
				ImageLoaderHelper.displayImage(context, avatarImage, winner.getEmail());
				avatarImage.setOnClickListener(new ProductMsgOwnerClickListener(
						this));
				View computeTestView = findViewById(R.id.compute_test_button);
				computeTestView
						.setOnClickListener(new ProductMsgComputeLinkListener(
								this));
				detailButton.setOnClickListener(new ProductMsgSharePopupListener(this));
			}

		}
		// The buy button is set only when period, max period and remaining count are all
		// non-empty; otherwise it keeps its layout state.
		String period = product.getPeriod();
		String maxPeriod = product.getMaxPeriod();
		String status = product.getRemainCount();
		if(StringUtils.isNotEmpty(period)
				&&StringUtils.isNotEmpty(maxPeriod)
				&&StringUtils.isNotEmpty(status)){
			// Enabled while a later period exists, or on the latest period with shares left; e.g.
			// period "5" and max "7" enable it even with "0" left, while "7", "7" and "0" disable
			// it and show the off-shelf text.
			if(Integer.parseInt(period)<Integer.parseInt(maxPeriod)){
				buyButton.setClickable(true);
				buyButton.setTextColor(Color.WHITE);
				buyButton.setBackgroundResource(R.drawable.bg_button_major);
				statusMessageText.setText("第" + product.getPeriod() + "期正在火热进行中......");
			}else if(Integer.parseInt(status)!=0){
				buyButton.setClickable(true);
				buyButton.setTextColor(Color.WHITE);
				buyButton.setBackgroundResource(R.drawable.bg_button_major);
				statusMessageText.setText("第" + product.getPeriod() + "期正在火热进行中......");
			}else{
				buyButton.setClickable(false);
				buyButton.setTextColor(Color.parseColor("#A8A8A8"));
				buyButton.setBackgroundResource(R.drawable.bg_button_major_gray);
				statusMessageText.setText("该商品已下架");
			}
		}
		
		
		// The gallery is set up only when the image array has at least one entry.
		if(product.getImageArray()!=null && product.getImageArray().length > 0){
			galleryView.initialize(this, product.getImageArray(), null, 3000,
        			galleryContainer, R.drawable.circle_dark, R.drawable.circle_empty, null, null);
		}
		
		periodText.setText("第" + product.getPeriodNumber() + "期");
		descriptionText.setText(product.getTitle());
		UiUtils.setAspectHeight(this, bottomLayout);
		// Slots are matched by key; other keys are ignored, a key that never appears leaves its
		// slot unchanged, and a repeated key lets the later entry overwrite the earlier. A
		// non-empty mobile fills the slot with avatar, blue name and click listener; an empty one
		// shows the default avatar and gray placeholder text.
		if (participants != null && participants.size() > 0) {
			for (int j = 0; j < participants.size(); j++) {
				UserProfile user = participants.get(j);
				if ("max".equals(user.getKey())) {
					if (StringUtils.isNotEmpty(user.getMobile())) {
						ImageLoaderHelper.displayImage(context,
								maxAvatarImage, user.getEmail());
						maxLayout.setBackgroundResource(R.drawable.bg_slot);
						maxNameText.setTextColor(Color.parseColor("#189CFB"));
						maxNameText.setText(user.getMobile().trim());
						String join = "参与"+user.getJoinCount()+"人次";
	                	SpannableStringBuilder style = new SpannableStringBuilder(join);
	                	// The span starts after the two-character prefix and covers just the
	                	// count; e.g. count "12" colors characters 2 to 4, the digits "12".
	                	style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6600")), 2, 2+user.getJoinCount().length(),
	                	        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						maxJoinText.setText(style);
						maxSlotLayout.setOnClickListener(new ProductMsgAvatarClickListener(
								this, user));
					} else {
						maxLayout.setBackgroundResource(R.drawable.bg_slot_null);
						maxAvatarImage
								.setImageResource(R.drawable.icon_avatar_default);
						maxNameText.setTextColor(Color.parseColor("#A8A8A8"));
						maxNameText.setText("虚位以待");
						maxJoinText.setText("等待揭晓");
					}
				}
				if ("first".equals(user.getKey())) {
					if (StringUtils.isNotEmpty(user.getMobile())) {
						ImageLoaderHelper.displayImage(context,
								firstAvatarImage, user.getEmail());
						firstLayout.setBackgroundResource(R.drawable.bg_slot);
						firstNameText.setTextColor(Color.parseColor("#189CFB"));
						firstNameText.setText(user.getMobile().trim());
						firstSlotLayout.setOnClickListener(new ProductMsgNameClickListener(
								this, user));
					} else {
						firstLayout.setBackgroundResource(R.drawable.bg_slot_null);
						firstAvatarImage
								.setImageResource(R.drawable.icon_avatar_default);
						firstNameText.setTextColor(Color.parseColor("#A8A8A8"));
						firstNameText.setText("虚位以待");
					}
				}
				if ("last".equals(user.getKey())) {
					if (StringUtils.isNotEmpty(user.getMobile())) {
						ImageLoaderHelper.displayImage(context,
								lastAvatarImage, user.getEmail());
						lastLayout.setBackgroundResource(R.drawable.bg_slot);
						lastNameText.setTextColor(Color.parseColor("#189CFB"));
						lastNameText.setText(user.getMobile().trim());
						lastSlotLayout.setOnClickListener(new ProductMsgPortraitClickListener(this, user));
					} else {
						lastLayout.setBackgroundResource(R.drawable.bg_slot_null);
						lastAvatarImage
								.setImageResource(R.drawable.icon_avatar_default);
						lastNameText.setTextColor(Color.parseColor("#A8A8A8"));
						lastNameText.setText("虚位以待");
					}
				}
			}
		}
		// Records are requested for every product shown, drawn or not, once the page is built.
		refreshData(product.getProductId());
	}

	@Override
	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.compute_test_button:
			startActivity(new Intent(this, Computation2Activity.class)
					.putExtra("product_id", product.getProductId()));
			break;
		case R.id.buy_count_button:
			// Shows the loading dialog, then reloads the product for its current period.
			UiUtils.showDialog(loadingDialog);
			loadProduct(product.getProductId(), product.getPeriod());
			break;
		case R.id.add_to_cart_button:
			// Adds the product to the cart, broadcasts the success action (which this activity's
			// own receiver also matches), then opens the cart.
			UiUtils.addToCart(app, product, userManager);
			sendBroadcast(new Intent("ADD_SHOPPING_CART_SUCCESS"));
			openActivity(ShopCartActivity.class, null);
			break;
		case R.id.button_add_cart:
			// Same add and broadcast, but stays on this page and shows a message instead.
			UiUtils.addToCart(app, product, userManager);
			showMessage("添加成功");
			sendBroadcast(new Intent("ADD_SHOPPING_CART_SUCCESS"));
			break;
		case R.id.text_sold_status_top:
			// A logged-in user who is the winner opens their own account page and breaks out;
			// anyone else opens the other-user page with the winner's id.
			if(currentUser2!=null){
				if(currentUser2.getUserId().equals(winner.getUserId())){
					navigateTo(PersonalAccountActivity.class, null);
					break;
				}
			}
			if(winner!=null){
				startActivity(new Intent(this, PersonalAccountOtherActivity.class).putExtra(
						"user_id", winner.getUserId()));
			}
			break;
		case R.id.navigation_participants:
			Bundle participantsBundle = new Bundle();
			participantsBundle.putString("product_id", product.getProductId());
			openActivity(PastAnnouncedActivity.class, participantsBundle);
			break;
		case R.id.layout_graphic_detail:
			Bundle graphicBundle = new Bundle();
			// The content URL is ApiUrls.itemContentUrl with the product id appended.
			graphicBundle.putString("url", ApiUrls.itemContentUrl
					+ product.getProductId());
			navigateTo(ProductGraphicActivity.class, graphicBundle);
			break;
		case R.id.pick_period_button:
			// The period must be numeric; an empty or non-numeric value throws
			// NumberFormatException before the popup is built.
			int periodNumber = Integer.parseInt(product.getPeriod());
			quantityDialog = new PeriodListPopup(this,
					periodNumber,
					new ProductMsgItemSelectListener(this));
			// The popup is anchored at the bottom center of view_parent.
			quantityDialog.showAtLocation((View) findViewById(R.id.view_parent),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.button_cart:
			navigateTo(ShopCartActivity.class, null);
			break;
		case R.id.button_home:
			navigateTo(MainActivity.class, null);
			break;
		case R.id.layout_back:
			this.finish();
			break;
		case R.id.button_shares:
			Bundle sharesBundle = new Bundle();
			sharesBundle.putSerializable("product", product);
			navigateTo(SharesProductActivity.class, sharesBundle);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_item_filling);
		// Injection must come first, since every later step uses the annotated view fields.
		ViewInjector.from(this).inject();
		context = this;
		userManager = new LocalDataStore(context);
		loadingDialog = new LoadingDialog(context);
		users = new ArrayList<UserProfile>();
		relatedProducts = userManager.loadProducts(app);
		relatedProducts = app.getCartItems();
		cartReceiver = new ProductMsgCartReceiver(this);
		filter = new IntentFilter("ADD_SHOPPING_CART_SUCCESS");
		// Preferences are opened before initGestureDetector, which reads the countdown times from
		// them.
		preferences = getSharedPreferences("yyt_store_data",
				Context.MODE_PRIVATE);
		preferencesEditor = preferences.edit();
		// Must stay paired with unregisterReceiver in onDestroy, which throws
		// IllegalArgumentException for a receiver that was never registered.
		this.registerReceiver(cartReceiver, filter);
		// The launching intent must carry extras with "product_id"; this id is what onResume
		// reloads with.
		productId = getIntent().getExtras().getString("product_id");
		
		titleBarText.setText("商品详情");
		UiUtils.setBadgeVisibility(relatedProducts,
				announcementText);
		UiUtils.setRefreshColors(refreshLayout);
		footerView = LayoutInflater.from(context).inflate(
				R.layout.layout_footer, null);
		// The footer is added before the adapter is set.
		listView.addFooterView(footerView);
		listView.setlayoutHeight(55);
		adapter = new ParticipantAdapter(context, users);
		listView.setAdapter(adapter);
		// Handler and listeners are set up before initGestureDetector builds the page and starts
		// the first records load.
		initHandler();
		bindListeners();
		initGestureDetector();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so it no longer ticks once the activity is destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		this.unregisterReceiver(cartReceiver);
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
		// Also covers the case where initGestureDetector returned early on a null product,
		// reloading with an empty period number.
		if(product==null || imageUrls==null || imageUrls.size() == 0){
			loadProduct(productId, "");
		}
		// Re-read on every resume so the winner check in doClick sees a login or logout made
		// elsewhere.
		currentUser2 = userManager.queryUser();
		StatisticsAgent.onPageStart(logTag);
		StatisticsAgent.onResume(this);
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
