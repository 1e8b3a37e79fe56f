/*
 * Lists a user's records in a LinearLayoutListView with load-more, while the hosting
 * PersonalAccountOtherActivity shows the refresh spinner. onCreateView inflates the layout and
 * calls initView, which casts getActivity to that activity, shows the loading dialog, sets page 1
 * and starts the first load. refresh and loadMore are the public entry points, and both end in
 * loadData, which queues a UserProductsLoadTask. The refreshing flag ties a refresh to whichever
 * path finishes it: the task, or the no-network branch, clears the flag and calls stopRefresh.
 */
package com.pridalor.yyt.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridalor.shop.PersonalAccountOtherActivity;
import com.pridalor.shop.R;
import com.pridalor.yyt.adapter.HistoryAdapter;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.base.BaseFragment;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.ResponseParser;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.views.LinearLayoutListView;
import com.pridalor.yyt.widget.dialog.LoadingDialog;

import java.util.ArrayList;

public class UserProductsFragment2 extends BaseFragment<Product> {

	private View rootView12;

	BaseApplication app;
	
	ResponseParser parser;

	ArrayList<Product> products;
	
	HistoryAdapter adapter;

	LinearLayoutListView listView;

	private View footerView;

	LoadingDialog loadingDialog;

	String userId;

	PersonalAccountOtherActivity accountActivity;
	
	private void bindListeners() {
		listView.setOnItemClickListener(new UserProductItemListener(this));
	}

	/**
	 * This value goes into the request URL as text; the load task's short-page check uses 5, not
	 * this value.
	 */
	String pageSize = "10";

	/**
	 * page is 0 until initView sets it to 1; after that it is the next page to request and rises
	 * after each non-empty page.
	 */
	int page = 0;

	/**
	 * refreshing is set by refresh() and cleared, with a call to stopRefresh, once the load ends
	 * or fails for lack of network.
	 */
	boolean refreshing = false;

	private void loadData() {
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			UiUtils.dismissDialog(loadingDialog);
			showToast(R.string.network_disabled);
			// Without network, the list gets setNoMoreData, and a pending refresh is ended so the
			// activity's spinner stops.
			listView.setNoMoreData();
			if (refreshing) {
				refreshing = false;
				accountActivity.stopRefresh();
			}
		} else {
			addTextTask(new UserProductsLoadTask(this));
		}
	}

	@Override
	protected void initView() {
		app = (BaseApplication) getActivity().getApplication();
		parser = new ResponseParser(app);

		products = new ArrayList<Product>();
		// The cast fails unless the host is PersonalAccountOtherActivity, which stopRefresh is
		// later called on.
		accountActivity = (PersonalAccountOtherActivity) getActivity();
		loadingDialog = new LoadingDialog(getActivity());
		UiUtils.showDialog(loadingDialog);
		page = 1;
		// Reads the "user_id" argument that newInstance stores; it feeds both the adapter filter
		// and the URL.
		userId = getArguments().getString("user_id");

		adapter = new HistoryAdapter(getActivity(), products);
		adapter.setFilter(userId);
		
		listView = (LinearLayoutListView) rootView12.findViewById(R.id.lstReferRecord);
		footerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.widget_footer_view, null);
		listView.addFooterView(footerView);
		listView.setFocusable(false);
		listView.setAdapter(adapter);

		bindListeners();
		loadData();

	}
	
	public static final UserProductsFragment2 newInstance(String userId) {
		UserProductsFragment2 fragment = new UserProductsFragment2();
		Bundle bundles = new Bundle();
		bundles.putString("user_id", userId);
		fragment.setArguments(bundles);
		return fragment;
	}

	public void refresh() {
		refreshing = true;
		page = 1;
		// Only a non-empty list is reset: it is cleared, the adapter is reattached and
		// resetLoadMore is called. With an empty list the view is left as it is before loading.
		if (products != null && products.size() > 0) {
			products.clear();
			adapter.setItems(products);
			listView.setAdapter(adapter);
			listView.resetLoadMore();
		}
		loadData();
	}

	public void loadMore() {
		loadData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView12 = inflater.inflate(R.layout.fragment_refer_record_other,
				container, false);
		initView();
		return rootView12;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels pending loads first so that no task appends to the list after it is cleared.
		cancelTextTasks();
		if (products != null && products.size() > 0) {
			products.clear();
		}
	}

}
