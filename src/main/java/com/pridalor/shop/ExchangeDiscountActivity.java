/*
 * A paged list of products that can be exchanged for discount tickets. initView shows a loading
 * dialog, builds the adapter over the shared discounts list and the current user, sets up the
 * refresh layout, footer and empty view, and loads the first page. refresh resets to page 1 and
 * clears the list before loading again. onResume passes the current user to the adapter each time
 * the screen comes back.
 */
package com.pridalor.shop;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pridalor.yyt.adapter.ExchangeAdapter;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.UiUtils;
import com.stats.agent.StatisticsAgent;

import java.util.ArrayList;

public class ExchangeDiscountActivity extends BaseActivity2<Product> {
	/**
	 * Shared with the adapter, so clearing it and calling setItems empties the visible list.
	 */
	ArrayList<Product> discounts = null;
	ListView listView;
	View emptyView;
	View footerView;
	ExchangeAdapter adapter;
	int pageSize = 10;
	/**
	 * Starts at 1, and refresh sets it back to 1.
	 */
	int page = 1;
	private final String tag = "ExchangeDiscountActivity";

	private void setListeners() {
		swipeRefreshLayout.setOnRefreshListener(new ExchangeDiscountRefreshListener(this));
		loadingDialog.setOnCancelListener(new ExchangeDiscountCancelListener(this));
		this.findViewById(R.id.tv_empty).setOnClickListener(new ExchangeDiscountClickListener(this));
	}

	final void refresh() {
		page = 1;
		// Clearing first means stale rows are not shown while the new page loads; an empty or
		// still-null list is skipped.
		if (discounts != null && discounts.size() > 0) {
			discounts.clear();
			adapter.setItems(discounts);
		}
		loadData();
	}

	/**
	 * Without network it hides the footer and shows the "net" state through UiUtils in place of
	 * the list.
	 */
	private void loadData() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(R.string.error_network_unavailable);
			footerView.setVisibility(View.GONE);
			UiUtils.showStateView("net", emptyView, swipeRefreshLayout);
		} else {
			addDataTask(new ExchangeDiscountLoadTask(this));
		}
	}

	protected void initView() {
		UiUtils.showDialog(loadingDialog);
		// The dialog cannot be dismissed by touching outside it; a cancel listener is registered
		// in setListeners.
		loadingDialog.setCanceledOnTouchOutside(false);
		setGestureEnabled(true);
		((TextView) findViewById(R.id.title_text)).setText("兑换折扣券");
		discounts = new ArrayList<Product>();
		adapter = new ExchangeAdapter(this, app, discounts, currentUser);
		// swipeRefreshLayout is assigned here, before setRefreshColors and setListeners, which use
		// it.
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout2);
		emptyView = this.findViewById(R.id.empty_view);
		footerView = LayoutInflater.from(this).inflate(R.layout.foot_view, null);
		setRefreshColors();
		listView = (ListView) findViewById(R.id.product_list);
		// The footer is added before setAdapter, as older Android versions require.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		loadData();
		setListeners();
	}

	@Override
	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.top_in, R.anim.top_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exchange_discount);
		initView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatisticsAgent.onPageEnd(tag);
		StatisticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		adapter.setCurrentUser(currentUser);
		StatisticsAgent.onPageStart(tag);
		StatisticsAgent.onResume(this);
	}
}
