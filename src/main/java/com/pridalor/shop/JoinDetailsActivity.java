/*
 * Shows the join details of one product from the intent. It has a header with image, period and
 * name, plus a summary panel, and then queues a data task to load join records. bindDetails picks
 * one of two layouts from the product's fields. If a winner is named, it shows the winner. If the
 * remaining count is empty or "0" with no winner, it shows placeholders. Otherwise it shows the
 * joined layout with counts and progress. Data loading needs a network connection. Pending data
 * tasks are cancelled in onDestroy.
 */
package com.pridalor.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pridalor.yyt.adapter.GroupAdapter;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.ProductGroup;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.task.LoadProductTask;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.widget.dialog.LoadingDialog;
import com.stats.agent.StatisticsAgent;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * 功能：查看参与详情
 */
public class JoinDetailsActivity extends BaseActivity2<Product> {

	private final String pageName = "JoinDetailActivity";
	ListView listView;
	Product product;
	UserProfile user;
	TextView joinCountText;
	GroupAdapter adapter;
	ArrayList<ProductGroup> records = null;
	LoadingDialog loadingDialog4;
	private LinearLayout joinedLayout;
	private LinearLayout emptyLayout;
	
	private void bindDetails() {
		// A non-empty winner name takes priority over the remaining count; it selects the branch
		// at the bottom.
		if(StringUtils.isEmpty(product.getWinnerName())) {
			if(StringUtils.isEmpty(product.getRemainCount()) || "0".equals(product.getRemainCount()))  {
				joinedLayout.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
				// With nothing left and no winner yet, both the min and max slots show a dark
				// "..." placeholder.
				SpannableStringBuilder first = new SpannableStringBuilder("...");
				first.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, "...".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				setSpannedText(R.id.join_min, first);
				setSpannedText(R.id.join_max, first);
				String countString = product.getJoinTimes()+"人次";
				SpannableStringBuilder secondBuilder = new SpannableStringBuilder(countString);
				// The gray span covers only the "人次" suffix. E.g. count "12" gives "12人次" with
				// gray on characters 2 to 4. getJoinTimes must be non-null, since its length
				// sets the span start.
				secondBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#a8a8a8")), product.getJoinTimes().length(), product.getJoinTimes().length()+"人次".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				setSpannedText(R.id.join_choice, secondBuilder);
			} else {
				// This check is always true here, because the outer condition has already excluded
				// an empty remaining count.
				if(StringUtils.isNotEmpty(product.getRemainCount())) {
					joinedLayout.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
					setViewText(R.id.join_details_join_min, "总需人次："+product.getTotalCount());
					setViewText(R.id.join_details_join_max, product.getJoinedCount());
					setViewText(R.id.join_details_join_choice, product.getRemainCount());
					// Both counts must be decimal strings, or parseInt throws
					// NumberFormatException. For example, total "100" and joined "40" fill the bar
					// 40 out of 100.
					setProgressBar(R.id.join_details_choice_progress, Integer.parseInt(product.getTotalCount()), Integer.parseInt(product.getJoinedCount()));
				}
			}
		} else {
			joinedLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			// In the winner case, the min slot holds the winner name and the max slot holds the
			// winner code.
			setViewText(R.id.join_min, product.getWinnerName());
			String countString = product.getJoinTimes()+"人次";
			SpannableStringBuilder secondBuilder = new SpannableStringBuilder(countString);
			// This uses the same gray-suffix span as the no-winner branch, so getJoinTimes must be
			// non-null here too.
			secondBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#a8a8a8")), product.getJoinTimes().length(), product.getJoinTimes().length()+"人次".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			setSpannedText(R.id.join_choice, secondBuilder);
			setViewText(R.id.join_max, product.getWinnerCode());
		}
	}
	
	private void loadData() {
		// With no network, only a toast is shown and no task is queued. The summary that
		// bindDetails drew stays on screen.
		if(! NetworkUtils.isNetworkAvailable(this)) {
			showToast(R.string.network_unenable);
		} else {
			addDataTask(new JoinDetailsLoadTask(this));
		}
	}
	
	protected void initGestureDetector() {
		user = userStore.queryUser();
		loadingDialog4 = new LoadingDialog(this);
		// The product must be present, because the image, the title and bindDetails all
		// dereference it.
		product = (Product)getIntent().getSerializableExtra("product");
		((TextView)findViewById(R.id.base_title)).setText("参与详情");
		records = new ArrayList<ProductGroup>();
		joinCountText = (TextView)findViewById(R.id.join_record_count);
		listView = (ListView)findViewById(R.id.join_record_list);
		joinedLayout = (LinearLayout)findViewById(R.id.join_details_joined_layout);
		emptyLayout = (LinearLayout)findViewById(R.id.join_details_empty_layout);
		
		setGestureEnabled(true);
		com.pridalor.yyt.util.ImageLoader.displayImage(this, (ImageView)findViewById(R.id.join_record_product_icon), product.getImageUrl());
		setViewText(R.id.join_record_product_name, "(第"+product.getPeriod()+"期)"+product.getName());
		// The summary is drawn from the intent's product before the asynchronous record load
		// starts.
		bindDetails();
		loadData();
	}
	
	@Override
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.join_view_trend:
			// Loads the product by its id for the trend view. An empty string is passed as the
			// last argument.
			new LoadProductTask(app, this, product.getProductId(), "").execute();
			break;
		case R.id.base_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_details);
		initGestureDetector();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops queued data loads so that none finish against a destroyed page.
		cancelDataTasks();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatisticsAgent.onPageEnd(pageName);
		StatisticsAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatisticsAgent.onPageStart(pageName);
		StatisticsAgent.onResume(this);
	}
}
