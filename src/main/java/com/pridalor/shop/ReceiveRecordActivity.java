/*
 * Shows the user's prize records in a paged list. initGestureDetector wires the list, its footer
 * and the swipe layout to listener classes for dialog cancel, empty-view retry, pull-to-refresh
 * and scrolling. It then shows the loading dialog and starts the first load. loadRecords is the
 * single entry point for loading: offline it ends the refresh and shows the network state view,
 * and online it queues a ReceiveRecordTask and keeps it in loadTask. onResume loads nothing, so
 * returning to the page keeps the list as it was.
 */
package com.pridalor.shop;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pridalor.yyt.adapter.ReceiptListAdapter;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.stats.agent.StatisticsAgent;

import java.util.ArrayList;

/**
 * 中奖记录：下拉刷新、滑到底部加载下一页、点击空白页重试
 *
 */
public class ReceiveRecordActivity extends BaseActivity2<Product> {

	@ViewInject(R.id.txt_title)
	private TextView titleView;

	@ViewInject(R.id.lv_receive_record)
	ListView listView;

	@ViewInject(R.id.swipeRefreshLayout_receive_record)
	SwipeRefreshLayout refreshLayout;

	@ViewInject(R.id.layout_error_receive_record)
	View emptyView;

	View footerView;

	ArrayList<Product> records;

	ReceiptListAdapter adapter;

	/**下一次请求的页码*/
	int page = 1;

	/** The last page load started; the scroll listener starts no other while it runs. */
	ReceiveRecordTask loadTask;

	private final String tag = "ReceiveRecordActivity";

	void loadRecords() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			// Resets the footer and the refresh spinner, shows the net state, and closes the
			// dialog that initGestureDetector opened before the first call.
			UiUtils.onRefreshFailed(this, footerView, refreshLayout);
			UiUtils.showStateView("net", emptyView, refreshLayout);
			UiUtils.dismissDialog(loadingDialog);
		} else {
			// The assignment runs before queuing, so loadTask already points at the new task when
			// it is added.
			addDataTask(loadTask = new ReceiveRecordTask(this));
		}
	}

	void cancelRequests() {
		cancelDataTasks();
	}

	protected void initGestureDetector() {
		titleView.setText("中奖记录");
		handler = new ReceiveRecordHandler(this, this);
		records = new ArrayList<Product>();
		adapter = new ReceiptListAdapter(this, app, records);
		footerView = LayoutInflater.from(this).inflate(R.layout.widget_footer_view, null);
		// The footer is added before setAdapter because older ListView versions accept footers
		// only before an adapter is set.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		UiUtils.setRefreshColors(refreshLayout);
		loadingDialog.setOnCancelListener(new ReceiveRecordCancelListener(this));
		emptyView.setOnClickListener(new ReceiveRecordClickListener(this));
		refreshLayout.setOnRefreshListener(new ReceiveRecordRefreshListener(this));
		listView.setOnScrollListener(new ReceiveRecordScrollListener(this));
		setGestureEnabled(true);
		UiUtils.showDialog(loadingDialog);
		loadRecords();
	}

	@Override
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.img_title_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receive_record);
		ViewInjector.from(this).inject();
		this.initGestureDetector();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any queued loads when the page closes.
		cancelDataTasks();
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
		StatisticsAgent.onPageStart(tag);
		StatisticsAgent.onResume(this);
	}

}
