/*
 * Shows product results for a keyword taken from the launching intent's "contentStr" extra.
 * onCreate sets the layout and calls initGestureDetector, which puts the keyword in the title and
 * binds a ProgressGoodsAdapter to an initially empty results list. It then attaches the listeners
 * and starts loadResults. loadResults either queues a SearchLoadTask or, with no network, switches
 * to the "net" state view and closes the loading dialog.
 */
package com.pridalor.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pridalor.yyt.adapter.ProgressGoodsAdapter;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.widget.dialog.LoadingDialog;

import java.util.ArrayList;

public class SearchResultActivity extends BaseActivity2<Void> {

    String keyword;
    ListView resultList;
    ProgressGoodsAdapter resultAdapter;
    /**
     * This is the same list instance the adapter was built with, and it starts empty.
     */
    ArrayList<Product> results;
    View emptyView;
    LoadingDialog loadingDialog;
    private final String tag = "SearchResultActivity";
    private TextView titleView;

    private void bindListeners() {
        resultList.setOnItemClickListener(new SearchResultItemClickListener(this));
        findViewById(R.id.add_shop_wx).setOnClickListener(new SearchResultClickListener(this));
    }

    /**
     * Offline path: show the toast, switch to the "net" state using emptyView and resultList, and
     * dismiss the dialog through UiUtils. Online, a SearchLoadTask is queued with this activity.
     */
    final void loadResults() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.service_exception);
            UiUtils.showStateView("net", emptyView, resultList);
            UiUtils.dismissDialog(loadingDialog);
            return;
        }
        addTextTask(new SearchLoadTask(this));
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_search_result);

        setGestureEnabled(true);
        initGestureDetector();
    }

    protected void initGestureDetector() {
        loadingDialog = new LoadingDialog(this);
        // getString is called directly on the extras, so the launching intent must carry a bundle
        // with "contentStr", as SearchProductActivity provides.
        Bundle b = getIntent().getExtras();
        keyword = b.getString("contentStr");
        titleView = (TextView) findViewById(R.id.search_result_title);
        titleView.setText(keyword);

        results = new ArrayList<>();

        emptyView = findViewById(R.id.nofound_content_layout);
        resultAdapter = new ProgressGoodsAdapter(this, results, app);
        resultList = (ListView) findViewById(R.id.lv_search_result);
        resultList.setAdapter(resultAdapter);

        // Listeners are bound before the first load starts.
        bindListeners();
        loadResults();
    }

    public void doClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.back_btn:
                finish();
                break;
            // The back button and the add button both just close the screen.
            case R.id.add_btn:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        com.stats.agent.StatisticsAgent.onPageStart(tag);
        com.stats.agent.StatisticsAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.stats.agent.StatisticsAgent.onPageEnd(tag);
        com.stats.agent.StatisticsAgent.onPause(this);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.eexit_slide_left,R.anim.exit_slide_right);
    }
}
