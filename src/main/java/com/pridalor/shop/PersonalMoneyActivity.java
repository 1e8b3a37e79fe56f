/*
 * Commission screen: it sets the layout, injects the annotated title view, sets its text, and
 * finishes when the back button is clicked.
 */
package com.pridalor.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;

/**
 * 我的佣金
 * 
 */
public class PersonalMoneyActivity extends BaseActivity2<Void> {
    @ViewInject(R.id.txt_common_title)
    private TextView titleView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_money);
        // Injection must come after setContentView and before initGestureDetector, which writes to
        // titleView.
        ViewInjector.from(this).inject();
        initGestureDetector();
    }
    
    protected void initGestureDetector() {
        titleView.setText("我的佣金");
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
}
