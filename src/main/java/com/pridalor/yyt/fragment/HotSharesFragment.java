/*
 * Shows the hot shares feed as a paged, pull-to-refresh ListView and keeps rows in step with edits
 * reported from the detail screen. onCreateView inflates the layout and runs initView, which
 * builds the adapter, dialog, service and footer, registers with the default EventBus and starts
 * the first load. loadData creates a HotSharesLoadTask that posts the request for the current page
 * and appends the results to shares. The fragment itself handles refresh and scrolling. ItemEvent
 * posts tagged "HotSharesFragment" update the row at their position, the same tag and position
 * HotSharesItemClickListener passes to ShareMsgActivity.
 */
package com.pridalor.yyt.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.pridalor.shop.R;
import com.pridalor.yyt.adapter.ProductAdapter;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.base.BaseFragment;
import com.pridalor.yyt.entity.ProductDetail;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.event.ItemEvent;
import com.pridalor.yyt.services.ShareService;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.ResponseParser;
import com.pridalor.yyt.util.ToastUtils;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.widget.dialog.LoadingDialog;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * 热门晒单列表
 */
public class HotSharesFragment extends BaseFragment<ProductDetail> implements
		SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

	SwipeRefreshLayout refreshLayout;
	private BaseApplication app;
	/**
	 * Source of the logged-in user, read by HotSharesLoadTask before each request.
	 */
	LocalDataStore userManager;
	/**
	 * Backing list shared with ProductAdapter; HotSharesLoadTask appends to it and onRefresh
	 * clears it.
	 */
	ArrayList<ProductDetail> shares;
	ProductAdapter adapter;
	ListView listView;
	ShareService service;
	View footerView;
	/**
	 * Page number at the end of the request path; advanced by HotSharesLoadTask after each result
	 * with a list, and reset to 1 by onRefresh.
	 */
	int page = 1;
	/** The last page load started; onScrollStateChanged starts no other while it runs. */
	HotSharesLoadTask loadTask;
	LoadingDialog progressDialog;
	/**
	 * Set by HotSharesLoadTask.onPreExecute from userManager; while it is null the request sends
	 * "0" for both uid and imei.
	 */
	UserProfile currentUser;
	private EventBus eventBus;
    private View rootView;

	private void bindListeners() {
		refreshLayout.setOnRefreshListener(this);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new HotSharesItemClickListener(this));
	}

	/**
	 * Offline, it shows a toast, dismisses the dialog and the refresh spinner, and creates no
	 * task.
	 */
	private void loadData() {
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			ToastUtils.showToast(getActivity(),
					R.string.connect_error_label);
			UiUtils.dismissDialog(progressDialog);
			refreshLayout.setRefreshing(false);
			return;
		}
		// The new task is kept in loadTask, which onScrollStateChanged checks, and is handed to
		// the base class through addDataTask.
		AsyncTask task = loadTask = new HotSharesLoadTask(this);
		addDataTask(task);
		
	}

	@Override
	protected void initView() {
		app = (BaseApplication) getActivity().getApplication();
		userManager = new LocalDataStore(getActivity());
		dataManager = new ResponseParser(app);

		shares = new ArrayList<ProductDetail>();
		adapter = new ProductAdapter(getActivity(), shares, "SharesActivity");

		progressDialog = new LoadingDialog(getActivity());

		service = new ShareService();

		eventBus = EventBus.getDefault();
		// Registration is needed for onEventMainThread to receive ItemEvent; onDestroy undoes it.
		eventBus.register(this);

		refreshLayout = (SwipeRefreshLayout) rootView
				.findViewById(R.id.hot_shares_swipe_refresh);
		UiUtils.setRefreshColors(refreshLayout);

		footerView = UiUtils.inflateView(getActivity(), R.layout.its_footerview_loading);

		listView = (ListView) rootView.findViewById(R.id.hot_shares_list_view);
		listView.addFooterView(footerView);

		listView.setAdapter(adapter);

		// The dialog is shown here and is dismissed by HotSharesLoadTask or by the offline branch
		// of loadData.
		UiUtils.showDialog(progressDialog);

		loadData();

		bindListeners();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated only on the first call; later calls keep the same rootView and
		// run initView again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_hotshares,
					null);
		}
		initView();

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in initView, so the bus stops delivering ItemEvent once the
		// fragment is destroyed.
		eventBus.unregister(this);
	}

	/**
	 * EventBus delivers this on the main thread because of the onEventMainThread name. With no
	 * header views added, the event's ListView position equals the index into shares, so the row
	 * at that index takes the address and status of the event's item, and handing the list to the
	 * adapter again redraws it.
	 */
	public void onEventMainThread(ItemEvent<ProductDetail> event) {
		ProductDetail share = event.getItem();
		String type = event.getFromType();

		int position = event.getPosition();

		// Events from other senders are ignored.
		if ("HotSharesFragment".equals(type)) {

			ProductDetail temp = shares.get(position);
			temp.setAddress(share.getAddress());
			temp.setStatus(share.getStatus());

			adapter.setItems(shares);
		}

	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// A pull refresh cancels a running page load, restarts at page 1 and drops loaded rows
		// before reloading.
		cancelDataTasks();
		page = 1;
		if (shares != null && shares.size() > 0) {
			shares.clear();
			adapter.setItems(shares);
		}

		loadData();
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		int l = first + visible - 1;
	}

	/**
	 * 滚动到底部时自动载入下页数据
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The footer is not removed here; HotSharesLoadTask adds it back in onPreExecute if an
		// earlier result removed it. No other page is requested while one loads.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == (view.getCount() - 1)
				&& (loadTask == null || loadTask.getStatus() != AsyncTask.Status.RUNNING)) {
			loadData();
		}
	}

}
