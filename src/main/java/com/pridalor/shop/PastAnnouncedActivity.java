/*
 * Lists earlier announced results for one product, with pull-to-refresh and a footer row. onCreate
 * creates and shows a loading dialog, then initGestureDetector reads the "product_id" extra, sets
 * up the adapter, footer, refresh colours and listeners, and calls loadData. loadData queues
 * PastAnnouncedLoadTask when online and shows the network error state otherwise. Results go to
 * PastAnnouncedHandler, installed as uiHandler, and paging state is kept in page, starting at 1.
 */
package com.pridalor.shop;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pridalor.yyt.adapter.WinnerListAdapter;
import com.pridalor.yyt.entity.AddressInfo;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.widget.dialog.LoadingDialog;
import com.stats.agent.StatisticsAgent;

import java.util.ArrayList;

public class PastAnnouncedActivity extends BaseActivity2<AddressInfo> {
    private final String tag = "PastAnncouncedActivity";

    LoadingDialog loadingDialog8;
    private TextView emptyTextView;
    View footerView;
    ListView listView;
    String productId;
    int page = 0;

    private ArrayList<Product> productList = null;

    private Context context;
    WinnerListAdapter announcedAdapter;
    View emptyView;

    ArrayList<AddressInfo> announcedList = null;

    protected void initGestureDetector() {
        this.app = (BaseApplication) this.getApplication();
        this.context = this;
        // Paging starts at 1 here, not at the field's initial 0.
        page = 1;

        productId = this.getIntent().getStringExtra("product_id");
        TextView txtTitle = (TextView) this.findViewById(R.id.txt_header_logo);
        txtTitle.setText("往期揭晓");
        emptyTextView = (TextView) this.findViewById(R.id.text_cart_empty);

        // The handler is installed before loadData runs at the end of this method.
        initCallback();

        this.setGestureEnabled(true);
        announcedList = new ArrayList<AddressInfo>();
        productList = app.getCartItems();
        swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.past_announced_swiperefreshlayout);
        setRefreshColors();

        emptyView = findViewById(R.id.include_layout);
        announcedAdapter = new WinnerListAdapter(context, app, announcedList);
        listView = (ListView) this.findViewById(R.id.past_announced_list);
        footerView = LayoutInflater.from(context).inflate(R.layout.item_list_layout, null);
        // The footer is added before setAdapter, because ListView on older platform versions only
        // accepts footers before an adapter is set.
        listView.addFooterView(footerView);
        listView.setAdapter(announcedAdapter);

        initListeners();
        loadData();
    }

    private void initListeners() {
        // loadingDialog8 must already exist here; onCreate creates it before calling
        // initGestureDetector.
        loadingDialog8.setOnCancelListener(new PastAnnouncedCancelListener(this));
        this.findViewById(R.id.btn_back).setOnClickListener(new PastAnnouncedClickListener(this));
        swipeRefreshLayout.setOnRefreshListener(new PastAnnouncedRefreshListener(this));
        listView.setOnScrollListener(new PastAnnouncedScrollListener(this));
    }

    final void loadData() {
        // Offline, this marks the refresh as failed on the footer and refresh layout, shows the
        // network error view in place of the list, and closes the loading dialog if it is still
        // showing.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            UiUtils.onRefreshFailed(context, footerView, swipeRefreshLayout);
            //错误提示
            UiUtils.showStateView("net", emptyView, swipeRefreshLayout);
            if (loadingDialog8.isShowing()) {
                loadingDialog8.dismiss();
            }
        } else {
            addDataTask(new PastAnnouncedLoadTask(this));
        }
    }

    private void initCallback() {
        uiHandler = new PastAnnouncedHandler(this, this);
    }

    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.btn_header_logo_back:
                this.finish();
                break;

            case R.id.btn_mine:
                openActivity(MainActivity.class, null);
                break;

            case R.id.btn_browse:
                openActivity(ShopCartActivity.class, null);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //退出动画
        this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_announced);
        // The dialog is created and shown before initGestureDetector, since initListeners attaches
        // a cancel listener to it and loadData may dismiss it.
        loadingDialog8 = new LoadingDialog(this);
        if (!loadingDialog8.isShowing()) {
            loadingDialog8.show();
        }
        initGestureDetector();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen's entry from activityHub under the name PastAnnouncedActivity.
        activityHub.unregister("PastAnnouncedActivity");
    }

    @Override
    public void onPause() {
        // The page name matches the one in onResume so the statistics start and end calls pair up.
        super.onPause();
        //页面统计
        StatisticsAgent.onPageEnd("PastAnncouncedActivity");
        StatisticsAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        productList = userStore.loadProducts(app);
        productList = app.getCartItems();
        // Updates emptyTextView's visibility from the cart item list on every resume.
        UiUtils.setBadgeVisibility(productList, emptyTextView);
        //页面统计
        StatisticsAgent.onPageStart("PastAnncouncedActivity");
        StatisticsAgent.onResume(this);
    }
}
