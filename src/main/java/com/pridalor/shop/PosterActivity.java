/*
 * Shows promotion posters in a ViewPager of two inflated pages, with one indicator dot per page in
 * dotsContainer. The first dot is drawn with page_pos and the rest with page_neg. After onCreate
 * injects the annotated views, initGestureDetector builds the pages and dots, then sets the
 * adapter and page-change listener, both of which are given this activity. Two buttons open
 * PosterMineActivity and PosterFriendsActivity, and onResume/onPause report page start and end
 * under logTag.
 */
package com.pridalor.shop;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.util.DensityUtils;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.stats.agent.StatisticsAgent;

import java.util.ArrayList;

/**
 * 获取推广海报
 * 
 */
public class PosterActivity extends BaseActivity2<Void> {
    private final String logTag = "PosterActivity";
    @ViewInject(R.id.txt_common_title)
    private TextView titleView;
    @ViewInject(R.id.poster_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.dots_container)
    private LinearLayout dotsContainer;
    
    /**
     * Holds one dot per page, indexed like pages. The dot field only holds the view currently
     * being built in the loop.
     */
    ImageView[] dots = null;
    private ImageView dot;
    ArrayList<View> pages;
    private View firstPage;
    private View secondPage;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);
        ViewInjector.from(this).inject();
        initGestureDetector();
    }
    
    protected void initGestureDetector() {
        titleView.setText("获取推广海报");
        LayoutInflater inflater = getLayoutInflater();
        pages = new ArrayList<View>();
        firstPage = inflater.inflate(R.layout.poster_page_1, null);
        secondPage = inflater.inflate(R.layout.poster_page_2, null);
        pages.add(firstPage);
        pages.add(secondPage);
        
        // The array is sized from pages, so each page added to the list gets its own dot.
        dots = new ImageView[pages.size()];
        for(int i=0; i<pages.size(); i++) {
            dot = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    DensityUtils.dipToPx(this, 8), DensityUtils.dipToPx(this, 8));
            layoutParams.leftMargin = DensityUtils.dipToPx(this, 10);
            layoutParams.bottomMargin = DensityUtils.dipToPx(this, 10);
            dot.setLayoutParams(layoutParams);
            dot.setPadding(10, 10, 10, 10);
            dots[i] = dot;
            
            if(i == 0) {
                dots[i].setBackgroundResource(R.drawable.page_pos);
            } else {
                dots[i].setBackgroundResource(R.drawable.page_neg);
            }
            
            dotsContainer.addView(dots[i]);
        }

        // Set only after pages and dots exist.
        viewPager.setAdapter(new PosterPagerAdapter(this));
        viewPager.setOnPageChangeListener(new PosterPageChangeListener(this));
    }
    
    /**
     * 点击事件处理
     */
    public void doClick(View view) {
        switch (view.getId()) {
        case R.id.btn_back:
            finish();
            break;

        case R.id.btn_company:
            navigateTo(PosterMineActivity.class, null);
            break;
            
        case R.id.btn_company2:
            navigateTo(PosterFriendsActivity.class, null);
            break;
        }
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
    
    /**
     * onPageEnd and onPageStart use the same logTag, so each visit's start and end are reported
     * under one name.
     */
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
