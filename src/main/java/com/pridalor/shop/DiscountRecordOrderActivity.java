/*
 * Lists the user's discount orders with pull-to-refresh. onCreate builds the shared records list
 * and its adapter before initView attaches the adapter, shows the loading dialog and starts the
 * first load. The refresh listener is registered afterwards and gets this activity, so it can call
 * loadRecords. The page and pageSize fields are left for the load task.
 */
package com.pridalor.shop;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pridalor.yyt.adapter.DiscountOrderAdapter;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.entity.DiscountInfo;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.ToastUtils;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.pridalor.yyt.widget.dialog.LoadingDialog;

import java.util.ArrayList;

public class DiscountRecordOrderActivity extends BaseActivity2<Void> {

	@ViewInject(id = R.id.swipe_refresh_layout)
	SwipeRefreshLayout refreshLayout;
	@ViewInject(id = R.id.title_text)
	private TextView titleView;
	private Context context;
	LoadingDialog loadingDialog;
	UserProfile user;
	DiscountOrderAdapter adapter;
	@ViewInject(id = R.id.code_list)
	private ListView listView;
	/**
	 * The same list object is handed to the adapter, so changes to it show up in the list view.
	 */
	ArrayList<DiscountInfo> records;
	int page = 1;
	int pageSize = 10;

	private void setRefreshListener() {
		refreshLayout.setOnRefreshListener(new DiscountRecordRefreshListener(this));

	}

	/**
	 * Without network it stops both loading indicators, the dialog and the swipe spinner, so
	 * neither stays visible, then shows a toast.
	 */
	final void loadRecords() {

		if (!NetworkUtils.isNetworkAvailable(this)) {
			UiUtils.dismissDialog(loadingDialog);
			refreshLayout.setRefreshing(false);
			ToastUtils.showToast(context, R.string.error_network_unavailable);

		} else {
			addTextTask(new DiscountRecordOrderLoadTask(this));
		}
	}

	protected void initView() {
		titleView.setText("折扣订单");
		listView.setAdapter(adapter);
		// 设置颜色
		refreshLayout.setColorSchemeResources(R.color.orange);
		// The dialog is shown before loading; both the no-network path and the load task are
		// expected to dismiss it.
		UiUtils.showDialog(loadingDialog);
		loadRecords();

	}

	/**
	 * Only the back button is handled; other clicks are ignored.
	 */
	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discount_record_order);
		ViewInjector.from(this).inject();
		context = this;
		loadingDialog = new LoadingDialog(context);
		user = userStore.queryUser();
		// Must be created before initView, which sets the adapter built on it.
		records = new ArrayList<DiscountInfo>();
		adapter = new DiscountOrderAdapter(context, records);
		initView();
		setRefreshListener();
	}
}
