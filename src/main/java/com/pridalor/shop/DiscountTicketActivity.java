/*
 * Shows the user's discount tickets, with the user's balance text above the list and a rule note
 * below it. initView sets up the shared tickets list and adapter, adds a fixed header and a
 * footer, and wires item clicks. Loading is not started in initView; onResume re-reads the user,
 * refreshes the balance text and loads the tickets, so the list reloads every time the screen
 * returns to the front. The order button opens ExchangeDiscountActivity.
 */
package com.pridalor.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridalor.yyt.adapter.DiscountInfoAdapter;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.entity.DiscountInfo;
import com.pridalor.yyt.util.DensityUtils;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.ToastUtils;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.pridalor.yyt.widget.dialog.LoadingDialog;
import com.stats.agent.StatisticsAgent;

import java.util.ArrayList;

public class DiscountTicketActivity extends BaseActivity2<DiscountInfo> {
	@ViewInject(id = R.id.discount_balance)
	private TextView balanceView;
	@ViewInject(id = R.id.title_text)
	private TextView titleView;

	private Context context;
	private LayoutInflater inflater;
	private View headerView;
	private TextView footerView;
	private ArrayList<DiscountInfo> tickets;
	DiscountInfoAdapter adapter;
	@ViewInject(id = R.id.discount_list)
	private ListView listView;
	LoadingDialog progressDialog;
	int page = 1;
	int pageSize = 10;
	private final String tag = "DiscountTicketActivity";
	/**
	 * Shown as the list footer text.
	 */
	private String ruleText = "利用折扣券不仅可以低价购买商品  \n " + "消费后还会获得返利";

	private void setListeners() {
		listView.setOnItemClickListener(new DiscountTicketItemClickListener(this));
	}

	/**
	 * Without network it only shows a toast; otherwise it queues the load task through the base
	 * class's addDataTask.
	 */
	private void loadTickets() {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			ToastUtils.showToast(context, R.string.error_network_unavailable);
		} else {
			addDataTask(new DiscountTicketLoadTask(this));
		}
	}

	protected void initView() {
		setGestureEnabled(true);
		context = this;
		inflater = LayoutInflater.from(context);
		titleView.setText("折扣券");
		currentUser = userStore.queryUser();
		progressDialog = new LoadingDialog(context);
		tickets = new ArrayList<DiscountInfo>();
		adapter = new DiscountInfoAdapter(context, tickets);
		// The count checks keep repeated initView calls from stacking extra header or footer rows.
		if (listView.getHeaderViewsCount() == 0) {
			headerView = inflater.inflate(R.layout.discount_head, null);
			AbsListView.LayoutParams interval = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(context, 50.0f));
			headerView.setLayoutParams(interval);
			// Passing false makes the header non-selectable, so item clicks only come from ticket
			// rows and the footer.
			listView.addHeaderView(headerView, null, false);

		}
		if (listView.getFooterViewsCount() == 0) {
			footerView = new TextView(context);
			footerView.setClickable(false);
			footerView.setText(ruleText);
			footerView.setGravity(Gravity.CENTER);
			footerView.setTextColor(getResources().getColor(
					R.color.discount_orange));
			footerView.setTextSize(14.0f);
			listView.addFooterView(footerView, null, false);
		}

		// The adapter is set after the header and footer are added, which older Android versions
		// require.
		listView.setAdapter(adapter);
		setListeners();
	}

	@Override
	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.discount_order:
			navigateTo(ExchangeDiscountActivity.class, null);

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
		setContentView(R.layout.discount_ticket);
		ViewInjector.from(this).inject();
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
		// The user is re-read on every resume so the balance reflects changes made on other
		// screens.
		currentUser = userStore.queryUser();
		balanceView.setText(currentUser.getBio());
		StatisticsAgent.onPageStart(tag);
		StatisticsAgent.onResume(this);
		loadTickets();
	}
}
