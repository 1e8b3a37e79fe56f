/*
 * Shows another user's profile page in a pull-to-zoom scroll view, with a title bar and bottom bar
 * that fade in as the user scrolls. It also hosts three tabs, each holding a fragment built from
 * the user_id extra. onCreate calls initGestureDetector, which sets up the views, registers the
 * handler with activityHub, queues the loader when the network is up and opens tab 1. Tab clicks
 * go through selectTab, which records currentTab, and the pull-to-refresh and load-more callbacks
 * then go to that tab's fragment. onResume reloads the cart items to update the badge.
 */
package com.pridalor.shop;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.fragment.OtherUserProductsFragment;
import com.pridalor.yyt.fragment.PersonalShareFragment;
import com.pridalor.yyt.fragment.UserProductsFragment2;
import com.pridalor.yyt.util.Logger;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.views.ChangeColorIconWithText;
import com.pridalor.yyt.views.CircleImageView;
import com.pridalor.yyt.views.zoom.LoadMoreListener;
import com.pridalor.yyt.views.zoom.PullRefreshListener;
import com.pridalor.yyt.views.zoom.PullToZoomScrollViewEx;
import com.pridalor.yyt.views.zoom.RotateLayout;
import com.pridalor.yyt.views.zoom.TouchMoveListener;

import java.util.ArrayList;

public class PersonalAccountOtherActivity extends BaseActivity2<Void> implements PullRefreshListener, TouchMoveListener, LoadMoreListener {
    UserProfile account = null;
    CircleImageView avatarView;
    
    TextView nameView;
    TextView subtitleView;
    TextView followingCount;
    TextView fansCount;
    String userId;
    
    private BaseApplication application;
    private ArrayList<Product> productList = null;
    private TextView emptyView;
    
    private PullToZoomScrollViewEx scrollView;
    private RotateLayout rotateLayout;
    private View titleBar, bottomBar;
    private Drawable titleBarBackground, bottomBarBackground;

    private ChangeColorIconWithText iconTab;
    /**
     * Each fragment is created the first time its tab is chosen and is then kept, hidden or shown,
     * so it keeps its state across tab switches.
     */
    private OtherUserProductsFragment firstFragment;
    private UserProductsFragment2 secondFragment;
    private PersonalShareFragment thirdFragment;
    private TextView tab1Label;
    private TextView tab2Label;
    private TextView tab3Label;
    private FragmentManager fragmentManager;
    /**
     * This is the tab whose fragment receives refresh and load-more calls. Only selectTab changes
     * it, and it creates that tab's fragment at the same time, so the matching fragment field is
     * non-null once initGestureDetector has run.
     */
    private int currentTab = 1;
    /**
     * Only the log line in onScrollAlpha reads this.
     */
    private int maxAlpha = 180;
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
    
    /**
     * Applies one alpha to both bar backgrounds and the bottom nav icon so they fade together.
     * Drawable alpha runs from 0 (clear) to 255 (opaque).
     */
    @Override
    public void onScrollAlpha(int alpha) {
        Logger.log("alpha： " + alpha + "-----" + (maxAlpha - alpha));
        titleBarBackground.setAlpha(alpha);
        iconTab.setIconAlpha(alpha);
        bottomBarBackground.setAlpha(alpha);
    }
    
    /**
     * Hides every fragment created so far, skipping nulls, so selectTab can then show or add
     * exactly one; the caller commits.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if(null != firstFragment) {
            transaction.hide(firstFragment);
        }
        if(null != secondFragment) {
            transaction.hide(secondFragment);
        }
        if(null != thirdFragment) {
            transaction.hide(thirdFragment);
        }
    }
    
    /**
     * Does all the work in one transaction: it hides every fragment, marks the chosen label dark
     * and the others white, then adds the fragment to leftBottomFragmentContainer on first use or
     * shows it later, and commits. For example, the first selectTab(2) creates
     * UserProductsFragment2 for userId and adds it; a later selectTab(2) only shows it. An index
     * outside 1 to 3 leaves currentTab unchanged and commits a transaction that only hides
     * fragments.
     */
    private void selectTab(int index) {
        resetTabColors();
        FragmentTransaction trx = fragmentManager.beginTransaction();
        hideFragments(trx);
        
        switch(index) {
        case 1:
            currentTab = 1;
            tab1Label.setBackgroundColor(Color.parseColor("#333333"));
            tab2Label.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tab3Label.setBackgroundColor(Color.parseColor("#FFFFFF"));
            if(null == firstFragment) {
                firstFragment = OtherUserProductsFragment.newInstance(userId);
                trx.add(R.id.leftBottomFragmentContainer, firstFragment);
            } else {
                trx.show(firstFragment);
            }
            break;
            
        case 2:
            currentTab = 2;
            tab2Label.setBackgroundColor(Color.parseColor("#333333"));
            tab1Label.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tab3Label.setBackgroundColor(Color.parseColor("#FFFFFF"));
            if(null == secondFragment) {
                secondFragment = UserProductsFragment2.newInstance(userId);
                trx.add(R.id.leftBottomFragmentContainer, secondFragment);
            } else {
                trx.show(secondFragment);
            }
            break;
            
        case 3:
            currentTab = 3;
            tab3Label.setBackgroundColor(Color.parseColor("#333333"));
            tab2Label.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tab1Label.setBackgroundColor(Color.parseColor("#FFFFFF"));
            if(null == thirdFragment) {
                thirdFragment = PersonalShareFragment.newInstance(userId);
                trx.add(R.id.leftBottomFragmentContainer, thirdFragment);
            } else {
                trx.show(thirdFragment);
            }
            break;
            
        default:
            break;
        }
        
        trx.commit();
    }
    
    /**
     * 重置标签样式
     */
    private void resetTabColors() {
        tab1Label.setBackgroundColor(Color.parseColor("#333333"));
        tab2Label.setBackgroundColor(Color.parseColor("#FFFFFF"));
        tab3Label.setBackgroundColor(Color.parseColor("#FFFFFF"));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_account_other2);
        application = (BaseApplication)getApplication();
        
        // The layout must be set before this call, because it looks up views by id.
        initGestureDetector();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        productList = userStore.loadProducts(application);
        productList = application.getCartItems();
        // Runs on every resume, so the badge reflects the cart items the application holds at that
        // moment.
        UiUtils.setBadgeVisibility(productList, emptyView);
    }
    
    /**
     * Sets the inherited handler field, which must exist before initGestureDetector registers it
     * with activityHub.
     */
    private void initCallback() {
        handler = new PersonalAccountOtherHandler(PersonalAccountOtherActivity.this, this);
    }

    /**
     * When offline, this shows the no-network toast and queues nothing. There is no retry, so the
     * profile is requested once per initGestureDetector call.
     */
    private void requestData() {
        if(!NetworkUtils.isNetworkAvailable(PersonalAccountOtherActivity.this)) {
            showToast(R.string.network_none);
        } else {
            addTextTask(new PersonalAccountOtherLoader(PersonalAccountOtherActivity.this));
        }
    }
    
    /**
     * Inflates the three layouts without a parent and hands them to the scroll view. rotateLayout
     * must already be looked up, as initGestureDetector does just before this call.
     */
    private void initZoomViews() {
        PullToZoomScrollViewEx zoomScrollView = (PullToZoomScrollViewEx) findViewById(R.id.scroll_view);
        View headSrc = LayoutInflater.from(this).inflate(
                R.layout.personal_account_header,
                null, false);
        View zoomSrc = LayoutInflater.from(this).inflate(
                R.layout.personal_account_zoom,
                null, false);
        View contentSrc = LayoutInflater.from(this).inflate(
                R.layout.personal_account_content,
                null, false);
        zoomScrollView.setHeaderView(headSrc);
        zoomScrollView.setRotateLayout(rotateLayout);
        zoomScrollView.setZoomView(zoomSrc);
        zoomScrollView.setScrollContentView(contentSrc);
    }

    protected void initGestureDetector() {
        fragmentManager = getSupportFragmentManager();
        rotateLayout = (RotateLayout) findViewById(R.id.main);
        initZoomViews();
        setGestureEnabled(true);
        
        scrollView = (PullToZoomScrollViewEx)findViewById(R.id.scroll_view);
        
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mScreenWidth = metrics.widthPixels;
        // The header height is 12/20 of the screen width. For example, a 1080-pixel-wide screen
        // gives 12.0F * (1080 / 20.0F) = 12 * 54 = 648 pixels.
        int mScreenHeight = (int) (12.0F * (mScreenWidth / 20.0F));
        
        LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(mScreenWidth, mScreenHeight);
        scrollView.setHeaderLayoutParams(localObject);
        
        // This activity receives the scroll view's refresh, load-more and touch-move callbacks.
        scrollView.setOnRefreshListener(this);
        scrollView.setLoadMoreListener(this);
        scrollView.setOnTouchEventMoveListener(this);
        
        // The launching intent must carry extras: getExtras() returns null without them, and this
        // line then throws. A missing key gives a null userId, which is passed on to every tab
        // fragment.
        userId = getIntent().getExtras().getString("user_id");
        
        productList = new ArrayList<Product>();
        emptyView = (TextView)findViewById(R.id.txt_cart_badge);
        
        titleBar = findViewById(R.id.personal_account_header);
        titleBarBackground = titleBar.getBackground();
        // Both bar backgrounds start fully transparent and are faded in by onScrollAlpha.
        titleBarBackground.setAlpha(0);
        
        iconTab = (ChangeColorIconWithText) findViewById(R.id.account_bottom_nav_person);
        bottomBar = findViewById(R.id.personal_account_bottom_nav);
        iconTab.setAlpha(1.0F);
        bottomBarBackground = bottomBar.getBackground();
        bottomBarBackground.setAlpha(0);
        
        avatarView = (CircleImageView)findViewById(R.id.txt_account_avatar);
        nameView = (TextView)findViewById(R.id.txt_account_name);
        subtitleView = (TextView)findViewById(R.id.txt_account_subtitle);
        followingCount = (TextView)findViewById(R.id.txt_following_count);
        fansCount = (TextView)findViewById(R.id.txt_fans_count);
        
        tab1Label = (TextView)findViewById(R.id.txt_nav_tab1);
        tab2Label = (TextView)findViewById(R.id.txt_nav_tab2);
        tab3Label = (TextView)findViewById(R.id.txt_nav_tab3);
        
        // Order matters here. The handler is created and registered before requestData queues the
        // loader, and selectTab(1) runs last, after fragmentManager, userId and the tab labels are
        // set.
        initCallback();
        activityHub.register("PersonalAccountOtherActivity", handler);
        requestData();
        selectTab(1);
    }
    
    /**
     * Ends the scroll view's refresh indicator; nothing in this class calls it.
     */
    public void stopRefresh() {
        scrollView.onRefreshComplete();
    }

    /**
     * Calls refresh() on the fragment of tab 1 or 2 and reload() on the fragment of tab 3.
     */
    @Override
    public void onRefresh() {
        switch(currentTab) {
        case 1:
            firstFragment.refresh();
            break;
            
        case 2:
            secondFragment.refresh();
            break;
            
        case 3:
            thirdFragment.reload();
            break;
            
        default:
            break;
        }
    }

    /**
     * Calls loadMore() on the fragment of tab 1 or 2, and refresh() on the fragment of tab 3.
     */
    @Override
    public void onLoadMore() {
        switch(currentTab) {
        case 1:
            firstFragment.loadMore();
            break;
            
        case 2:
            secondFragment.loadMore();
            break;
            
        case 3:
            thirdFragment.refresh();
            break;
            
        default:
            break;
        }
    }

    /**
     * 点击事件处理
     */
    public void doClick(View view) {
        // Dispatches by view id: back finishes, home and cart open their activities, and the tab
        // layouts call selectTab. Any other id is ignored.
        switch (view.getId()) {
        case R.id.btn_account_back:
            finish();
            break;
            
        case R.id.personal_account_bottom_nav_home:
            navigateTo(MainActivity.class, null);
            break;
            
        case R.id.personal_account_bottom_nav_cart:
            navigateTo(ShopCartActivity.class, null);
            break;
            
        case R.id.layout_nav_tab1:
            selectTab(1);
            break;
            
        case R.id.layout_nav_tab2:
            selectTab(2);
            break;
            
        case R.id.layout_nav_tab3:
            selectTab(3);
            break;
        }
    }

};
