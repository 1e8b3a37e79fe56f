/*
 * Shows a product detail screen. onCreate sets the layout, injects the annotated views, reads the
 * session id from the "sid" extra and calls initGestureDetector, which shows the loading dialog,
 * inflates a row used as a header, attaches an adapter over an empty list and loads a web page
 * whose address ends in the session id. Each onResume reads the stored user again and queues a
 * DiscountMsgLoadTask, so details are requested every time the screen returns to the foreground.
 * The pay_bill view opens DiscountOrderActivity with productInfo in a bundle.
 */
package com.pridalor.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalor.yyt.adapter.WinnerListAdapter2;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.DensityUtils;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.views.CircleImageView;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.pridalor.yyt.widget.dialog.LoadingDialog;
import com.stats.agent.StatisticsAgent;

import java.util.ArrayList;

public class DiscountMsgActivity extends BaseActivity2<Void> {
	private final String tag = "DiscountMsgActivity";
	@ViewInject(R.id.titlebar)
	private RelativeLayout titleBar;
	@ViewInject(R.id.title_tv)
	private TextView titleView;
	
	View headerView;
	/**
	 * Filled by ViewInjector.inject() in onCreate and null before that call.
	 */
	@ViewInject(R.id.currently_orderid)
	TextView nameView;
	@ViewInject(R.id.lottery_sell_time)
	TextView priceView;
	@ViewInject(R.id.lottery_discount_normal)
	TextView stockView;
	@ViewInject(R.id.currently_time)
	TextView timeView;
	@ViewInject(R.id.topup_webview)
	private WebView detailWebView;
	@ViewInject(R.id.order_list)
	ListView recordList;
	@ViewInject(R.id.pay_bill)
	RelativeLayout orderLayout;
	@ViewInject(R.id.person_count)
	TextView countView;
	
	/**
	 * Found inside headerView in initGestureDetector, not in the activity layout.
	 */
	CircleImageView avatarView;
	TextView nicknameView;
	TextView dateView;

	/**
	 * Created empty in initGestureDetector and handed to the adapter before the list gets it.
	 */
	ArrayList<UserProfile> products;
	Context context;
	LoadingDialog loadingDialog;
	Product productInfo;
	UserProfile product;
	String sessionId;
	WinnerListAdapter2 adapter;

	/**
	 * Dispatches by view id: pay_bill puts productInfo under the "product" key, back finishes, and
	 * other ids are ignored.
	 */
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.pay_bill:
			Bundle bundle = new Bundle();
			bundle.putSerializable("product", productInfo);
			openActivity(DiscountOrderActivity.class, bundle);
			break;
		case R.id.back_btn:
			finish();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discount_msg);
		ViewInjector.from(this).inject();
		// Precondition: the starting intent must carry extras, because getExtras() is dereferenced
		// directly.
		sessionId = getIntent().getExtras().getString("sid");
		context = this;
		// Built here because initGestureDetector shows it straight away.
		loadingDialog = new LoadingDialog(context);
		setGestureEnabled(true);
		initGestureDetector();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatisticsAgent.onPageStart(tag);
		StatisticsAgent.onResume(this);

		// Runs on every resume, not only after creation, so the user and the details are read
		// again each time.
		currentUser = userStore.queryUser();
		loadProductDetail();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatisticsAgent.onPageEnd(tag);
		StatisticsAgent.onPause(this);
	}
	
	private void loadProductDetail() {		
		// The task is queued through the base class and given this activity rather than run
		// inline.
		addTextTask(new DiscountMsgLoadTask(this));
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	protected void initGestureDetector() {
		titleView.setText("商品详情");
		
		UiUtils.setAspectHeight(this, titleBar);
		UiUtils.showDialog(loadingDialog);
		products = new ArrayList<UserProfile>();
		// Inflated without a parent, so the root's layout parameters are dropped; a 65 dp height
		// is therefore set explicitly as AbsListView parameters, the type a list child uses.
		headerView = LayoutInflater.from(context).inflate(
				R.layout.item_winner_list, null);
		headerView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(context, 65.0F)));
		avatarView = (CircleImageView) headerView.findViewById(R.id.item_head);
		nicknameView = (TextView) headerView.findViewById(R.id.nick_name);
		dateView = (TextView) headerView.findViewById(R.id.current_time);

		adapter = new WinnerListAdapter2(context, products);
		recordList.setAdapter(adapter);
		
		detailWebView.setWebViewClient(new DiscountMsgWebViewClient(this, detailWebView));
		// JavaScript is enabled for the loaded page, which is why the lint warning is suppressed
		// on this method.
		detailWebView.getSettings().setJavaScriptEnabled(true);
		// The session id is appended directly to the base address, so a null id would end the
		// address with the text "null".
		detailWebView.loadUrl(ApiUrls.couponItemContentUrl + sessionId);
	}
}
