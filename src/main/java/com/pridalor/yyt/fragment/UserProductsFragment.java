/*
 * Shows a list of products for the user id given to newInstance, with pull-to-refresh, a footer
 * row and an empty-state view. onCreateView creates and shows the loading dialog first. initView
 * then resets page, binds the views and listeners, and starts the first load. Each listener is a
 * separate class that is given this fragment.
 */
package com.pridalor.yyt.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pridalor.shop.R;
import com.pridalor.yyt.adapter.RaffleItemAdapter;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.base.BaseFragment;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.ResponseParser;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.widget.dialog.LoadingDialog;

import java.util.ArrayList;

public class UserProductsFragment extends BaseFragment<Product> {
    private View rootView;
    int page = 1;
    String type = "all";
    String userId;

    ArrayList<Product> products;

    RaffleItemAdapter adapter;

    ListView listView;
    SwipeRefreshLayout refreshLayout;
    LoadingDialog loadingDialog;
    View footerView;
    View emptyView;

    /**
     * Stores the user id under "user_id" in the arguments, which initView reads back.
     */
    public static final UserProductsFragment newInstance(String userId) {
        UserProductsFragment fragment = new UserProductsFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.listview_pullrefresh, container, false);
        // The dialog is created before initView because bindListeners sets its cancel listener and
        // loadData may dismiss it.
        loadingDialog = new LoadingDialog(getActivity());
        UiUtils.showDialog(loadingDialog);
        initView();
        return rootView;
    }

    private void bindListeners() {
        loadingDialog.setOnCancelListener(new JoinCancelListener(this));

        (rootView.findViewById(R.id.net_error_content)).setOnClickListener(new JoinClickListener(this));
        listView.setOnItemClickListener(new JoinItemClickListener(this));
        listView.setOnScrollListener(new JoinScrollListener(this));
        refreshLayout.setOnRefreshListener(new JoinRefreshListener(this));
    }

    /**
     * Package-private and final. Without a network it marks the refresh as failed, switches to the
     * "net" state view and dismisses the dialog instead of sending a request.
     */
    final void loadData() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            UiUtils.onRefreshFailed(getActivity(), footerView, refreshLayout);
            UiUtils.showStateView("net", emptyView, refreshLayout);
            UiUtils.dismissDialog(loadingDialog);
        } else {
            JoinLoadTask task = new JoinLoadTask(this);
            addDataTask(task);
        }
    }

    @Override
    protected void initView() {
        // page is reset here so that a recreated view starts again from the first page.
        page = 1;
        userId = getArguments().getString("user_id");
        // app and dataManager are not declared in this class, so they come from BaseFragment.
        app = (BaseApplication) getActivity().getApplication();
        dataManager = new ResponseParser(app);
        products = new ArrayList<Product>();
        listView = (ListView) rootView.findViewById(R.id.raffle_listview);
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_foot, null);
        listView.addFooterView(footerView);
        emptyView = rootView.findViewById(R.id.empty_view);
        adapter = new RaffleItemAdapter(getActivity(), app, products, 2);
        listView.setAdapter(adapter);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.raffle_swipe_refresh_layout);
        UiUtils.setRefreshColors(refreshLayout);
        bindListeners();
        loadData();
    }

}
