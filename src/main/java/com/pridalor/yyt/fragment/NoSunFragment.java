/*
 * Shows one user's "nosun" records in a paged ListView with a footer and pull-to-refresh.
 * onCreateView inflates the layout, shows the loading dialog and runs initView, which reads the
 * UserProfile argument, builds the parser, list and adapter and wires the listeners. Every load
 * goes through loadData, which either shows the network state or queues a NoSunLoadTask. That task
 * and the listeners read and write the package-private fields directly. The first load comes from
 * onResume, not from initView.
 */
package com.pridalor.yyt.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pridalor.shop.R;
import com.pridalor.yyt.adapter.PurchasedAdapter;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.base.BaseFragment;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.ResponseParser;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.widget.dialog.LoadingDialog;

import java.util.ArrayList;

public class NoSunFragment extends BaseFragment<Product> {

	private final String tag = "nosun";

	/************************************************************  View control Fields **********************************************************************/
	private View rootView9;

	PurchasedAdapter adapter;

	/**
	 * The adapter receives this list when it is built. NoSunLoadTask appends to it, and the
	 * listeners clear it before they reload.
	 */
	ArrayList<Product> products;

	LoadingDialog loadingDialog;

	SwipeRefreshLayout refreshLayout;

	ListView listView;

	View footerView, emptyView;

	/**
	 * page is the next page to request: it starts at 1 and the load task increments it after each
	 * non-empty page. pageSize goes into the request URL.
	 */
	int page = 1, pageSize = 10;

	private BaseApplication app;

	UserProfile user;

	private void bindListeners() {

		loadingDialog.setOnCancelListener(new NoSunCancelListener(this));

		rootView9.findViewById(R.id.retry).setOnClickListener(
				new NoSunClickListener(this));

		listView.setOnScrollListener(new NoSunScrollListener(this));

		refreshLayout.setOnRefreshListener(new NoSunRefreshListener(this));
	}

	/********************************************************** Data Loading **************************************************************************/
	final void loadData() {
		// With no network, the refresh is marked failed, the "net" state view is shown and the
		// dialog is closed, so no spinner is left running.
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			UiUtils.onRefreshFailed(getActivity(), footerView, refreshLayout);
			UiUtils.showStateView("net", emptyView, refreshLayout);
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		} else {
			addTextTask(new NoSunLoadTask(this));
		}
	}

	@Override
	protected void initView() {

		// Expects the "user" argument set by newInstance; NoSunLoadTask reads its id and key to
		// build the URL.
		user = (UserProfile) getArguments().getSerializable("user");
		app = (BaseApplication) getActivity().getApplication();
		dataManager = new ResponseParser(app);
		products = new ArrayList<Product>();

		adapter = new PurchasedAdapter(getActivity(), app,
				products);

		refreshLayout = (SwipeRefreshLayout) rootView9
				.findViewById(R.id.noSunRefreshLayout);
		
		UiUtils.setRefreshColors(refreshLayout);

		emptyView = rootView9.findViewById(R.id.noSunEmpty);

		listView = (ListView) rootView9.findViewById(R.id.lstRecord);

		footerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.widget_footer_view, null);

		// The footer is added before setAdapter because older ListView versions accept footers
		// only before an adapter is set.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);

		bindListeners();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView9 = inflater.inflate(R.layout.fragment_not_show_account,
				container, false);

		loadingDialog = new LoadingDialog(getActivity());
		// The dialog is shown before initView so that it is already visible when onResume starts
		// the first load.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}

		initView();

		return rootView9;
	}
	
	public static NoSunFragment newInstance(UserProfile user) {
		NoSunFragment mInstance = new NoSunFragment();

		Bundle bundles = new Bundle();
		bundles.putSerializable("user", user);
		mInstance.setArguments(bundles);

		return mInstance;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Clearing the list and resetting page before loading means returning to the fragment
		// reloads from page 1 without duplicating rows.
		products.clear();
		page = 1;
		loadData();
	}

}
