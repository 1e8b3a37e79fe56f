/*
 * Shows one user's "hassun" records in a paged ListView with a footer and pull-to-refresh, and
 * keeps rows in step through EventBus. onCreateView creates the dialog before initView because
 * initView configures it. initView reads the UserProfile argument, builds the parser, adapter and
 * views, registers on the default bus, wires the listeners and starts the first load. loadData
 * stores each new SharedLoadTask in loadTask, which the scroll listener checks before it starts
 * another. The task and the listeners share the package-private fields directly.
 */
package com.pridalor.yyt.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pridalor.shop.R;
import com.pridalor.yyt.adapter.ShopAdapter;
import com.pridalor.yyt.entity.ProductDetail;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.base.BaseFragment;
import com.pridalor.yyt.event.ItemEvent;
import com.pridalor.yyt.services.ShareService;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.ResponseParser;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.widget.dialog.LoadingDialog;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class SharedFragment extends BaseFragment<ProductDetail> {
	

	/************************************************************  View control Fields **********************************************************************/
	private View rootView8;

	private Context context3;

	ListView listView;

	ShopAdapter adapter;

	/**
	 * ShopAdapter receives this list when it is built. SharedLoadTask appends to it, and
	 * onEventMainThread edits entries in place by position.
	 */
	ArrayList<ProductDetail> items;
	
	SwipeRefreshLayout refreshLayout;

	View footerView, emptyView;

	ShareService shareService;

	private EventBus eventBus;

	private final String tag = "hassun";

	LoadingDialog loadingDialog;

	/**
	 * page is the next page to request: it starts at 1 and rises after each non-empty page.
	 * pageSize goes into the URL, while SharedLoadTask's check for a short last page compares
	 * against a literal 10.
	 */
	int page = 1, pageSize = 10;

	/** The last page load started; the scroll listener starts no other while it runs. */
	SharedLoadTask loadTask;

	/**
	 * SharedLoadTask.onPreExecute fills these from the application's location, and each request
	 * posts them. If either one is null, both are sent as empty strings.
	 */
	String longitude, latitude;

	BaseApplication app10;

	UserProfile user;
	
	private void bindListeners() {

		rootView8.findViewById(R.id.retry).setOnClickListener(
				new SharedClickListener(this));

		listView.setOnScrollListener(new SharedScrollListener(this));

		listView.setOnItemClickListener(new SharedItemClickListener(this));

		refreshLayout.setOnRefreshListener(new SharedRefreshListener(this));
	}

	/********************************************************** Data Loading **************************************************************************/
	final void loadData() {
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			UiUtils.onRefreshFailed(getActivity(), footerView, refreshLayout);
			UiUtils.showStateView("net", emptyView, refreshLayout);
			UiUtils.dismissDialog(loadingDialog);
		} else {
			addTextTask(loadTask = new SharedLoadTask(this));
		}
	}

	@Override
	protected void initView() {

		user = (UserProfile) getArguments().getSerializable("user");
		app10 = (BaseApplication) getActivity().getApplication();
		context3 = getActivity();
		items = new ArrayList<ProductDetail>();

		dataManager = new ResponseParser(app10);

		// Touching outside the dialog does not dismiss it, so it stays up until a load finishes or
		// fails.
		loadingDialog.setCanceledOnTouchOutside(false);

		shareService = new ShareService();
		
		eventBus = EventBus.getDefault();
		
		// This registration is paired with unregister in onDestroy, and the bus delivers
		// ItemEvents to onEventMainThread on the main thread.
		eventBus.register(this);

		adapter = new ShopAdapter(getActivity(), items, "ShareRecordActivity");

		refreshLayout = (SwipeRefreshLayout) rootView8
				.findViewById(R.id.refreshLayout);

		UiUtils.setRefreshColors(refreshLayout);

		listView = (ListView) rootView8.findViewById(R.id.lstShopRecord);

		footerView = LayoutInflater.from(context3).inflate(
				R.layout.widget_footer_view, null);

		emptyView = rootView8.findViewById(R.id.empty);

		// The footer is added before setAdapter because older ListView versions accept footers
		// only before an adapter is set.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		
		bindListeners();

		// The first load starts here, once for each view creation.
		loadData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView8 = inflater
				.inflate(R.layout.fragment_shop_list, container, false);

		loadingDialog = new LoadingDialog(getActivity());
		
		initView();

		return rootView8;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering stops the bus from delivering events to this fragment after it is
		// destroyed.
		eventBus.unregister(this);
	}
	
	public static SharedFragment newInstance(UserProfile user) {
		SharedFragment mInstance = new SharedFragment();

		Bundle bundles = new Bundle();
		bundles.putSerializable("user", user);
		mInstance.setArguments(bundles);

		return mInstance;
	}
	
	/**
	 * Applies only events tagged "SharedFragment", the from_type that SharedItemClickListener
	 * sends. The event's position indexes items, and the event item's address and status are
	 * copied onto that entry before the adapter is updated.
	 */
	public void onEventMainThread(ItemEvent<ProductDetail> itemDo) {
		ProductDetail item = itemDo.getItem();
		String flag = itemDo.getFromType();
		int position = itemDo.getPosition();
		if ("SharedFragment".equals(flag)) {
			ProductDetail pos = items.get(position);
			pos.setAddress(item.getAddress());
			pos.setStatus(item.getStatus());
			adapter.setItems(items);
		}
	}
}
