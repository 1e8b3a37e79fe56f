/*
 * Shows products in a grid, loaded one page at a time by HomeGridLoadTask. onCreateView inflates
 * the layout and runs initView, which builds the dialog, parser and adapter, wires the helper
 * listeners and requests the first page. HomeBorderListener calls loadPage when the scroll view's
 * bottom is reached, and reload starts again from page 1. The package-private fields (shares,
 * adapter, page, emptyView, loadingDialog and others) are the state that the task and the
 * listeners read and change.
 */
package com.pridalor.yyt.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.pridalor.shop.R;
import com.pridalor.yyt.adapter.GridGoodsAdapter;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.base.BaseFragment;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.ResponseParser;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.views.ScrollViewGridView;
import com.pridalor.yyt.views.ViewPagerScrollView;
import com.pridalor.yyt.widget.dialog.LoadingDialog;

import java.util.ArrayList;

public class HomeGridFragment extends BaseFragment<Product> implements Callback, OnItemLongClickListener {
	
	private Handler handler;

	private View rootView;
	private ScrollViewGridView gridView;
	private ViewPagerScrollView pagerScrollView;
	
	ArrayList<Product> shares;
	
	GridGoodsAdapter adapter;

	ResponseParser responseParser;

	BaseApplication app;
	RelativeLayout emptyView;
	Button reloadButton;
	ViewGroup container;
	LoadingDialog loadingDialog;

	/**
	 * pageSize is not part of any request here; in this code it is only passed to the cart
	 * animation by HomeGridAdapterListener.
	 */
	int pageSize = 500;
	/**
	 * Next page to request; HomeGridLoadTask increments it after each non-empty page, and reload
	 * sets it back to 1.
	 */
	int page = 1;
	
	private boolean hasMore = true;

	/**
	 * Without a network it shows a toast, hides the empty view and dismisses the dialog so the
	 * spinner does not stay up; otherwise it passes a new HomeGridLoadTask to addDataTask.
	 */
	final void loadPage() {
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			showToast(R.string.no_network);
			emptyView.setVisibility(View.GONE);
			UiUtils.dismissDialog(loadingDialog);
		} else {
			addDataTask(new HomeGridLoadTask(this));
		}
	}
	
	@Override
	protected void initView() {
		
		app = (BaseApplication) getActivity().getApplication();
		
		loadingDialog = new LoadingDialog(getActivity());
		UiUtils.showDialog(loadingDialog);
		
		handler = new Handler(this);
		// These two views are looked up in the activity's layout, not in rootView, so the hosting
		// activity must contain them.
		pagerScrollView = (ViewPagerScrollView) getActivity().findViewById(R.id.refresh_scrollview);
		reloadButton = (Button) getActivity().findViewById(R.id.reload_button);
		
		displayWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();

		responseParser = new ResponseParser(app);

		// rootView must already be inflated, which onCreateView does before calling initView.
		emptyView = (RelativeLayout) rootView.findViewById(R.id.empty_view);
		gridView = (ScrollViewGridView) rootView.findViewById(R.id.gridview);

		adapter = new GridGoodsAdapter(app, getActivity(), shares, gridView, displayWidth);

		shares = new ArrayList<Product>();
		
		gridView.setAdapter(adapter);
		// The empty view is shown while a load is pending; HomeGridLoadTask hides it when a page
		// comes back null or empty.
		if(emptyView.getVisibility() == View.GONE){
			emptyView.setVisibility(View.VISIBLE);
		}

		
		adapter.setListener(new HomeGridAdapterListener(this));

		gridView.setOnItemClickListener(new HomeGridItemClickListener(this));
		
		pagerScrollView.setOnBorderListener(new HomeBorderListener(this));
		loadPage();
	}
	
	/**
	 * Drops all items, shows the empty view again and requests page 1.
	 */
	public void reload() {
		if (shares != null && shares.size() > 0) {
			shares.clear();
			adapter.setItems(shares);
		}
		if(emptyView.getVisibility() == View.GONE){
			emptyView.setVisibility(View.VISIBLE);
		}
		page = 1;
		loadPage();
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// Only what == 1 is handled. Returning false lets the Handler's own handleMessage run as
		// well.
		switch (msg.what) {
		case 1:
			if(emptyView.getVisibility() == View.VISIBLE){
				emptyView.setVisibility(View.GONE);
			}
			break;
		}
		return false;
	}
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.grid_layout, container, false);
		initView();
        return rootView;
    }
    
    @Override
	public void onDestroy() {
    	super.onDestroy();
	}

    @Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Returning true marks every long click as handled, so nothing else reacts to it.
		return true;
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
	
}
