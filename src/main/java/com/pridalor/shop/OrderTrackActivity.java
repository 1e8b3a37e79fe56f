/*
 * Shows the tracking history of one order. initGestureDetector, called from onCreate after the
 * layout is set, reads the AddressResult passed under "progress" and binds an initially empty
 * KeyValue list to LineListAdapter on the list view. It then queues OrderTrackLoadTask through
 * addDataTask to fetch the entries.
 */
package com.pridalor.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pridalor.yyt.adapter.LineListAdapter;
import com.pridalor.yyt.entity.AddressResult;
import com.pridalor.yyt.entity.KeyValue;
import com.pridalor.yyt.entity.Logistics;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.views.ScrollViewListView;
import com.pridalor.yyt.widget.dialog.LoadingDialog;
import com.stats.agent.StatisticsAgent;

import java.util.ArrayList;

public class OrderTrackActivity extends BaseActivity2<Logistics> {
    private final String tag = "OrderTrackActivity";

    LoadingDialog loadingDialog6;
    private ScrollViewListView trackListView;
    private ArrayList<KeyValue> trackList;
    LineListAdapter trackAdapter;

    AddressResult progress;
    TextView statusView;
    TextView timeView;
    Logistics item;

    protected void initGestureDetector() {

        TextView txtTitle = (TextView) this.findViewById(R.id.txt_header);
        txtTitle.setText("订单跟踪");

        // The opening screen must pass a Serializable "progress" extra; OrderProgressActivity does
        // so from its tracking row.
        progress = (AddressResult) this.getIntent().getExtras().getSerializable("progress");

        loadingDialog6 = new LoadingDialog(this);
        trackListView = (ScrollViewListView) this.findViewById(R.id.order_track_list);
        statusView = (TextView) this.findViewById(R.id.order_track_status);
        timeView = (TextView) this.findViewById(R.id.order_track_time);

        // The list starts empty and is handed to the adapter before any data is requested.
        trackList = new ArrayList<KeyValue>();
        trackAdapter = new LineListAdapter(this, trackList);
        trackListView.setAdapter(trackAdapter);
        trackListView.setFocusable(false);
        this.setGestureEnabled(true);
        this.loadTracks();
    }

    /**
     * 订单跟踪
     */
    private void loadTracks() {
        // Queued through the base class with no network check first, unlike the progress screen's
        // loads.
        addDataTask(new OrderTrackLoadTask(this));
    }

    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.btn_header_back:
                this.finish();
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
        // The layout must be set before initGestureDetector looks up its views.
        setContentView(R.layout.activity_order_track);
        initGestureDetector();
    }

    @Override
    public void onPause() {
        super.onPause();
        //页面统计
        StatisticsAgent.onPageEnd("OrderTrackActivity");
        StatisticsAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //页面统计
        StatisticsAgent.onPageStart("OrderTrackActivity");
        StatisticsAgent.onResume(this);
    }
}
