/*
 * Lists the user's delivery addresses. onCreate injects the views, then initGestureDetector reads
 * the caller's receive_type and current address from the intent, binds an empty list to the
 * adapter and registers a handler in ActivityHub under this page's name. Each onResume queues a
 * ReceiveAddressLoadTask, so the list is fetched on first show and again whenever the user comes
 * back, for example from the add screen. onDestroy removes the handler and cancels the queued
 * tasks.
 */
package com.pridalor.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pridalor.yyt.adapter.AddressListAdapter;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.entity.Address;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.stats.agent.StatisticsAgent;

import java.util.ArrayList;

/**
 * 收货地址列表：从订单页进入时选择地址（返回码1000，"address"），从设置页进入时管理（删除）地址
 *
 */
public class ReceiveAddressActivity extends BaseActivity2<Address> {

	@ViewInject(R.id.lv_receive_address)
	private ListView addressList;

	@ViewInject(R.id.txt_title)
	private TextView titleView;

	@ViewInject(R.id.btn_title_right)
	private Button addButton;

	ArrayList<Address> addresses;
	AddressListAdapter adapter;
	/**调用来源：OrderProgressActivity、DiscountOrderActivity或SettingActivity*/
	String receiveType;
	/**调用页面当前选中的地址*/
	Address selectedAddress;
	int page = 1;

	private final String tag = "ReceiveAddressActivity";

	void loadAddresses() {
		// When offline, only a toast is shown, and the list keeps whatever it showed before.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(R.string.network_unenable);
		} else {
			addDataTask(new ReceiveAddressLoadTask(this));
		}
	}

	protected void initGestureDetector() {
		titleView.setText("收货地址");
		addButton.setText("新增");
		addButton.setVisibility(View.VISIBLE);
		receiveType = getIntent().getStringExtra("receive_type");
		selectedAddress = (Address) getIntent().getSerializableExtra("address");
		addresses = new ArrayList<Address>();
		adapter = new AddressListAdapter(this, currentUser, addresses, receiveType);
		addressList.setAdapter(adapter);
		addressList.setOnItemClickListener(new ReceiveAddressItemClickListener(this));
		// DeleteAddressTask取这个名字的Handler，删除成功后发消息100刷新列表
		handler = new ReceiveAddressHandler(this, this);
		// The key is the name DeleteAddressTask looks up. A second instance would replace this
		// entry, and onDestroy's unregister removes the key whichever handler it holds at that
		// time.
		activityHub.register("ReceiveAddressActivity", handler);
		setGestureEnabled(true);
	}

	@Override
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.img_title_back:
			finish();
			break;
		case R.id.btn_title_right:
			// 新增地址，返回本页时在onResume里重新加载列表
			Bundle bundle = new Bundle();
			// Passes the caller type unchanged to the add screen.
			bundle.putString("receive_type", receiveType);
			openActivity(AddReceiveAddressActivity.class, bundle);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receive_address);
		ViewInjector.from(this).inject();
		// initGestureDetector reads the injected view fields, so it must run after inject().
		this.initGestureDetector();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityHub.unregister("ReceiveAddressActivity");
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
		loadAddresses();
		StatisticsAgent.onPageStart(tag);
		StatisticsAgent.onResume(this);
	}

}
