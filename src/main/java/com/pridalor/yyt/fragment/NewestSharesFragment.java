/*
 * Lists shares from the "time" listing in a ListView with pull-to-refresh and load-on-scroll,
 * fetching each page with TimeSharesTask. onCreateView runs initView, which builds the adapter,
 * dialog and footer, registers with the default EventBus, starts the first load and binds the
 * listeners. The task reads and writes page, shares, user and the coordinates through
 * package-private fields. ItemEvents with the from type "NewestSharesFragment" update the matching
 * row in place, and the fragment leaves the bus in onDestroy.
 */
package com.pridalor.yyt.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

import com.pridalor.shop.R;
import com.pridalor.yyt.adapter.ProductAdapter;
import com.pridalor.yyt.entity.ProductDetail;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.base.BaseFragment;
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

public class NewestSharesFragment extends BaseFragment<ProductDetail>
	implements OnRefreshListener, OnScrollListener {

	private EventBus eventBus;
	private View rootView;

	SwipeRefreshLayout refreshLayout;
	ListView listView;
	
	View footerView;
	/**
	 * Next page to request; TimeSharesTask increments it after a non-null list, and onRefresh
	 * resets it to 1.
	 */
	int page = 1;
	/** The last page load started; onScrollStateChanged starts no other while it runs. */
	TimeSharesTask loadTask;
	BaseApplication app;
	ProductAdapter adapter;
	
	ShareService shareService;
	
	LoadingDialog loadingDialog;
	
	ArrayList<ProductDetail> shares;

	LocalDataStore userManager;
	UserProfile user;

	/**
	 * Filled from the application's location by TimeSharesTask.onPreExecute; when null, they are
	 * sent as empty strings.
	 */
	String longitude = null;
	String latitude = null;

	private void bindListeners() {
		refreshLayout.setOnRefreshListener(this);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new NewestSharesItemClickListener(this));
	}
	
	/**
	 * Offline, it shows a toast, dismisses the dialog and stops the refresh indicator so that a
	 * pull does not spin forever. Otherwise the new task is stored in loadTask before being passed
	 * to addDataTask, so onScrollStateChanged can see that it is running.
	 */
	private void loadShares() {
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			ToastUtils.showToast(getActivity(), R.string.no_network);
			UiUtils.dismissDialog(loadingDialog);
			refreshLayout.setRefreshing(false);
		} else {
			addDataTask(loadTask = new TimeSharesTask(this));
		}
	}
	
	@Override
	protected void initView() {

		app = (BaseApplication) getActivity().getApplication();
		userManager = new LocalDataStore(getActivity());

		dataManager = new ResponseParser(app);

		shares = new ArrayList<ProductDetail>();

		adapter = new ProductAdapter(getActivity(), shares, "SharesActivity");
		
		loadingDialog = new LoadingDialog(getActivity());
		
		shareService = new ShareService();

		eventBus = EventBus.getDefault();
		eventBus.register(this);

		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.shares_layout);
		UiUtils.setRefreshColors(refreshLayout);
		
		footerView = UiUtils.inflateView(getActivity(), R.layout.grid_footer);
		
		listView = (ListView) rootView.findViewById(R.id.listview_shares);
		
		// The footer is added before setAdapter, because older Android versions accept footers
		// only before an adapter is set.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		
		UiUtils.showDialog(loadingDialog);
		loadShares();
		
		bindListeners();
	}
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView is inflated only once and reused when the view is created again, but initView
		// runs on every call.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.shares_layout, null);
		}
		initView();
        return rootView;
    }
    
    @Override
	public void onDestroy() {
    	super.onDestroy();
		eventBus.unregister(this);
	}

	/**
	 * greenrobot EventBus delivers this on the main thread. An event from another source is
	 * ignored. For example, an event at position 2 copies its address and status into
	 * shares.get(2) and redraws the list, so position must be an index into shares.
	 */
	public void onEventMainThread(ItemEvent<ProductDetail> e) {
		ProductDetail item = e.getItem();
		String fromType = e.getFromType();
		int position = e.getPosition();
		if ("NewestSharesFragment".equals(fromType)) {
			ProductDetail productDetail = shares.get(position);
			productDetail.setAddress(item.getAddress());
			productDetail.setStatus(item.getStatus());
			
			adapter.setItems(shares);
		}
	}

	@Override
	public void onRefresh() {
		// A running page load is cancelled, paging restarts at 1, and old items are dropped before
		// the first page is requested again.
		cancelDataTasks();
		page = 1;
		if (shares != null && shares.size() > 0) {
			shares.clear();
			adapter.setItems(shares);
		}
		loadShares();
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		int lastInScreen = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads the next page when scrolling stops with the last row visible, footer included, and
		// no page is loading.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1
                && (loadTask == null || loadTask.getStatus() != AsyncTask.Status.RUNNING)) {
			loadShares();
        }
	}
}
