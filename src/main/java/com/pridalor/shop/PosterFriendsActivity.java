/*
 * Screen for invited friends: it sets the layout, enables the base class gestures, injects the
 * title view and sets its text. The system back adds a slide-right transition, while the back
 * button simply finishes. Resume and pause report page start and end to the statistics agent under
 * logTag.
 */
package com.pridalor.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.stats.agent.StatisticsAgent;

public class PosterFriendsActivity extends BaseActivity2<Void> {
private final String logTag = "PosterFriendsActivity";
    
    @ViewInject(R.id.txt_common_title)
    private TextView titleView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_friends);
        setGestureEnabled(true);
        // Injection comes before initGestureDetector, which writes to titleView.
        ViewInjector.from(this).inject();
        initGestureDetector();
    }
    
    protected void initGestureDetector() {
        titleView.setText("我邀请的好友");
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
