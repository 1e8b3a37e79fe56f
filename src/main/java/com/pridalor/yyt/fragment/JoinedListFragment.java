/*
 * Shows one user's record list of type "in" as a paged, pull-to-refresh ListView, with small
 * listener classes acting on its package-private fields. onCreateView inflates the layout, shows
 * the loading dialog and runs initView, which reads the user id, builds the parser, list, footer
 * and adapter, binds the listeners and starts the first load. Every load goes through loadData,
 * which either shows the offline state or creates a JoinedLoadTask and keeps it in loadTask.
 * JoinedScrollListener reads loadTask so it does not start a second page while one is running. The
 * refresh and retry listeners reset page and items before loading.
 */
package com.pridalor.yyt.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pridalor.shop.R;
import com.pridalor.yyt.adapter.RaffleItemAdapter;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.base.BaseFragment;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.ResponseParser;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.widget.dialog.LoadingDialog;

import java.util.ArrayList;

/**
 * 用户记录列表，类型为 "in"
 */
public class JoinedListFragment extends BaseFragment<Product> {

	SwipeRefreshLayout refreshLayout;
	/**
	 * Parser that JoinedLoadTask uses to turn the fetched text into a page of products.
	 */
	ResponseParser repository;
	private BaseApplication app;

	ListView listView;
	/**
	 * One-based page number placed in the request URL; JoinedLoadTask increments it after each
	 * non-empty page, and the refresh and retry listeners set it back to 1.
	 */
	int page = 1;
	/** The last page load started; the scroll listener starts no other while it runs. */
	JoinedLoadTask loadTask;
	ArrayList<Product> items;
	RaffleItemAdapter adapter;
	View footerView;
	View emptyView;
	LoadingDialog progressDialog;
	String userId;
	/**
	 * Last path segment of the URL built by JoinedLoadTask.
	 */
	String listType = "in";
    private View rootView;

	/**
	 * The user id travels as a fragment argument under "user_id"; initView reads it with no null
	 * check on the arguments, so the fragment has to be built this way or with an equivalent
	 * bundle.
	 */
	public static final JoinedListFragment newInstance(String userId) {
		JoinedListFragment fragment = new JoinedListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("user_id", userId);
		fragment.setArguments(bundle);

		return fragment;
	}

	private void bindListeners() {
		progressDialog.setOnCancelListener(new JoinedCancelListener(this));

		rootView.findViewById(R.id.btn_retry).setOnClickListener(
				new JoinedButtonListener(this));

		listView.setOnItemClickListener(new JoinedItemClickListener(this));

		listView.setOnScrollListener(new JoinedScrollListener(this));

		refreshLayout
				.setOnRefreshListener(new JoinedRefreshListener(this));
	}

	/**
	 * With no network it reports the failure through UiUtils, shows the "net" state view, hides
	 * the dialog and creates no task.
	 */
	final void loadData() {
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			UiUtils.onRefreshFailed(getActivity(), footerView, refreshLayout);

			UiUtils.showStateView("net", emptyView,
					refreshLayout);

			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			return;
		}
		// Kept in loadTask for JoinedScrollListener's running check, then handed to the base class
		// through addDataTask.
		AsyncTask task = loadTask = new JoinedLoadTask(this);
		addDataTask(task);
		
	}

	@Override
	protected void initView() {
		Bundle bundle = getArguments();

		userId = bundle.getString("user_id");
		app = (BaseApplication) getActivity().getApplication();
		repository = new ResponseParser(app);

		items = new ArrayList<Product>();

		emptyView = rootView.findViewById(R.id.stateful);

		listView = (ListView) rootView.findViewById(R.id.list_view);
		footerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.its_footerview_loading, null);
		// The footer is added before setAdapter, the order older Android versions require for
		// footer views.
		listView.addFooterView(footerView);

		refreshLayout = (SwipeRefreshLayout) rootView
				.findViewById(R.id.swipe_refresh);
		UiUtils.setRefreshColors(refreshLayout);

		// The adapter holds the same items list that JoinedLoadTask appends to.
		adapter = new RaffleItemAdapter(getActivity(), app, items,
				2);
		listView.setAdapter(adapter);

		// Listeners are bound before the first load, so cancelling the dialog during that load
		// already reaches cancelDataTasks.
		bindListeners();

		loadData();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.myshaidan, container, false);
		progressDialog = new LoadingDialog(getActivity());
		// The dialog is shown before initView starts the first load; either JoinedLoadTask or the
		// offline branch of loadData dismisses it.
		progressDialog.show();
		
		initView();

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Empties the loaded rows and calls cancelDataTasks, matching the addDataTask calls made
		// by loadData.
		if (items != null && items.size() > 0) {
			items.clear();
		}

		cancelDataTasks();
	}

}
