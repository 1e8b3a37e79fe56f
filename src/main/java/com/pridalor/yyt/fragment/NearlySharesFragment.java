/*
 * Shows a paged list of shares in a ListView with a footer row, filling it through
 * DistanceSharesTask and refreshing it by swipe. Pages load when the view is first shown, on swipe
 * refresh after the list is cleared, and when scrolling stops at the footer while no load is
 * running. Tapping a row opens ShareMsgActivity with this fragment's tag and the row position. An
 * ItemEvent carrying that same tag is then applied, on the main thread, to the share at that
 * position. The fragment registers with the default EventBus in initView and unregisters in
 * onDestroy.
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

public class NearlySharesFragment extends BaseFragment<ProductDetail> implements
        SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    private View rootView;
    /**
     * Page number for loading; onRefresh sets it back to 1.
     */
    int page = 1;
    /** The last page load started; onScrollStateChanged starts no other while it runs. */
    DistanceSharesTask loadTask;
    ArrayList<ProductDetail> shares;
    String longitude = null;
    String latitude = null;
    UserProfile user;

    ListView listView;
    View footerView;
    LoadingDialog loadingDialog;
    ProductAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    ShareService dataService;
    LocalDataStore dataStore;
    BaseApplication application;
    private EventBus eventBus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept in rootView and reused if the fragment's view is created
        // again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_nearly_share, null);
        }
        initView();
        return rootView;
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(this);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new ShareItemClickListener(this));
    }

    private void loadData() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            // Without a network nothing is requested. The dialog and the swipe spinner are both
            // stopped so the screen does not stay in a loading state.
            ToastUtils.showToast(getActivity(), R.string.no_net_info);
            UiUtils.dismissDialog(loadingDialog);
            refreshLayout.setRefreshing(false);
        } else {
            // The new task is kept in loadTask so onScrollStateChanged can check whether it is
            // still running before it starts another.
            DistanceSharesTask task = loadTask = new DistanceSharesTask(this);
            addDataTask(task);
        }
    }

    @Override
    protected void initView() {
        application = (BaseApplication) getActivity().getApplication();
        dataStore = new LocalDataStore(getActivity());
        dataManager = new ResponseParser(application);
        shares = new ArrayList<ProductDetail>();
        // The adapter holds the shares list itself; onRefresh and the event handler change that
        // list in place and then pass it back through setItems.
        adapter = new ProductAdapter(getActivity(), shares, "SharesActivity");
        loadingDialog = new LoadingDialog(getActivity());
        dataService = new ShareService();
        eventBus = EventBus.getDefault();
        eventBus.register(this);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_nearlyshare);
        UiUtils.setRefreshColors(refreshLayout);
        footerView = UiUtils.inflateView(getActivity(), R.layout.listview_foot);
        listView = (ListView) rootView.findViewById(R.id.listview_nearlyshare);
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        UiUtils.showDialog(loadingDialog);

        loadData();
        bindListeners();
    }

    public void onEventMainThread(ItemEvent<ProductDetail> event) {
        ProductDetail item = event.getItem();
        String from = event.getFromType();
        int position = event.getPosition();
        if ("NearlySharesFragment".equals(from)) {
            // position is the list row sent to ShareMsgActivity. With no header rows it equals the
            // index in shares. Only address and status are copied from the event item.
            ProductDetail share = shares.get(position);
            share.setAddress(item.getAddress());
            share.setStatus(item.getStatus());
            adapter.setItems(shares);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Override
    public void onRefresh() {
        // Cancels a running page load, drops the current items and starts again from page 1.
        cancelDataTasks();
        page = 1;
        if (shares != null && shares.size() > 0) {
            // The old rows are removed and the adapter is told at once, so the list stays empty
            // until page 1 arrives.
            shares.clear();
            adapter.setItems(shares);
        }
        loadData();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int lastItem = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads when scrolling stops with the last row visible and no page is loading. getCount
        // includes the footer, so that last row is the footer.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1
                && (loadTask == null || loadTask.getStatus() != AsyncTask.Status.RUNNING)) {
            loadData();
        }
    }
}
