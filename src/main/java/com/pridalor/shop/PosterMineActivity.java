/*
 * Shows the user's own promotion poster. After injecting the title and poster views, it reads the
 * current user from userStore and queues PosterLoader as a text task through the base class. The
 * back button finishes the screen, and resume/pause report page start and end to the statistics
 * agent under logTag.
 */
package com.pridalor.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.stats.agent.StatisticsAgent;

/**
 * 我得推广海报
 * 
 */
public class PosterMineActivity extends BaseActivity2<Void> {
    private final String logTag = "PosterMineActivity";
    @ViewInject(R.id.txt_common_title)
    private TextView titleView;
    @ViewInject(R.id.img_poster)
    ImageView posterImage;
     
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_mine);
        setGestureEnabled(true);
        ViewInjector.from(this).inject();
        initGestureDetector();
    }
    
    /**
     * Queues a new loader on each call, with no network check.
     */
    private void loadPosters() {
        addTextTask(new PosterLoader(this));
    }
    
    protected void initGestureDetector() {
        titleView.setText("我的推广海报");
        // currentUser is set before loadPosters queues the loader, so it is already in place when
        // the task is created.
        currentUser = userStore.queryUser();
        loadPosters();
    }
    
    /**
     * 点击事件处理
     */
    public void doClick(View view) {
        switch (view.getId()) {
        case R.id.btn_back:
            finish();
            break;
            
        }
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        StatisticsAgent.onPageEnd(logTag);
        StatisticsAgent.onPause(this);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        StatisticsAgent.onPageStart(logTag);
        StatisticsAgent.onResume(this);
    }
}
