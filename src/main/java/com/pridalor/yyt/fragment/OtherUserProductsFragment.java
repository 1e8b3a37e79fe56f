/*
 * Shows the products of the user whose id is passed to newInstance, loading pages through
 * LoadProductsTask, which reads and updates this fragment's package-private fields. refresh and
 * loadMore are the public entry points for paging. The hosting PersonalAccountOtherActivity's
 * stopRefresh ends its spinner. refreshing records that a refresh is waiting for that call, and
 * either the offline branch or the task clears it.
 */
package com.pridalor.yyt.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridalor.shop.PersonalAccountOtherActivity;
import com.pridalor.shop.R;
import com.pridalor.yyt.adapter.OngoingRaffleAdapter;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.base.BaseFragment;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.ResponseParser;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.views.LinearLayoutListView;
import com.pridalor.yyt.widget.dialog.LoadingDialog;

import java.util.ArrayList;

public class OtherUserProductsFragment extends BaseFragment<Product> {
    private View rootView;
    ArrayList<Product> products;
    String userId;

    int page = 1;
    boolean refreshing = false;

    OngoingRaffleAdapter adapter;
    LinearLayoutListView listView;
    private View footerView;
    BaseApplication application;
    LoadingDialog loadingDialog;
    PersonalAccountOtherActivity accountActivity;
    ResponseParser dataLoader;

    /**
     * The user id travels in the arguments Bundle under "user_id", where initView reads it. A
     * fragment created any other way has null arguments.
     */
    public static final OtherUserProductsFragment newInstance(String userId) {
        OtherUserProductsFragment fragment = new OtherUserProductsFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_other_user_products, container, false);
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTextTasks();
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new ProductItemClickListener(this));
    }

    private void loadProducts() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            UiUtils.dismissDialog(loadingDialog);
            showToast(R.string.no_net_info);
            // When offline, the list is marked as having no more data and any pending refresh is
            // ended so the activity's spinner stops.
            listView.setNoMoreData();
            if (refreshing) {
                refreshing = false;
                accountActivity.stopRefresh();
            }
        } else {
            LoadProductsTask task = new LoadProductsTask(this);
            addDataTask(task);
        }
    }

    @Override
    protected void initView() {
        UiUtils.showDialog(loadingDialog);
        application = (BaseApplication) getActivity().getApplication();
        dataLoader = new ResponseParser(application);
        // The hosting activity must be a PersonalAccountOtherActivity, or this cast throws.
        accountActivity = (PersonalAccountOtherActivity) getActivity();
        products = new ArrayList<Product>();
        loadingDialog = new LoadingDialog(getActivity());
        userId = getArguments().getString("user_id");
        adapter = new OngoingRaffleAdapter(getActivity(), application, products, 1);
        adapter.setKeyword(userId);

        listView = (LinearLayoutListView) rootView.findViewById(R.id.other_products_listview);
        listView.setBottomMargin(10);
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_foot, null);
        listView.addFooterView(footerView);
        listView.setFocusable(false);
        listView.setAdapter(adapter);

        bindListeners();

        loadProducts();
    }

    public void refresh() {
        page = 1;
        refreshing = true;
        // Clearing the list, rebinding the adapter and resetting the load-more state lets loading
        // continue after an earlier setNoMoreData; page 1 is then requested.
        if (products != null && products.size() > 0) {
            products.clear();
            adapter.setItems(products);
            listView.setAdapter(adapter);
            listView.resetLoadMore();
        }
        loadProducts();
    }

    /**
     * Requests the page held in page, which LoadProductsTask advances after each non-empty result.
     */
    public void loadMore() {
        loadProducts();
    }

}
