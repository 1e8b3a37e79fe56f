/*
 * Shows a three-page welcome pager with a row of dot indicators and leads on to the main screen.
 * onCreate sets the layout and calls initGestureDetector. That method inflates the three pages
 * into pageViews, builds one dot per page with the first marked selected, and attaches
 * WelcomePagerAdapter and WelcomePageChangeListener, both built with this activity. The submit
 * button opens MainActivity and finishes this screen, removing it from the back stack.
 */
package com.pridalor.shop;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.util.DensityUtils;

import java.util.ArrayList;

public class WelcomeActivity extends BaseActivity2<Void> {
    private ViewPager viewPager;
    private LinearLayout dotsContainer;
    private ImageView dot;
    /**
     * Indexed like pageViews, one dot per page.
     */
    ImageView[] dots;

    ArrayList<View> pageViews;

    private View pageFirst;
    private View pageSecond;
    private View pageThird;

    protected void initGestureDetector() {
        viewPager = (ViewPager) findViewById(R.id.vp_welcome);
        dotsContainer = (LinearLayout) findViewById(R.id.ll_dots);
        LayoutInflater inflater = getLayoutInflater();
        pageViews = new ArrayList<View>();

        pageFirst = inflater.inflate(R.layout.welcome_item1, null);
        pageSecond = inflater.inflate(R.layout.welcome_item2, null);
        pageThird = inflater.inflate(R.layout.welcome_item3, null);

        pageViews.add(pageFirst);
        pageViews.add(pageSecond);
        pageViews.add(pageThird);

        // Sized from pageViews, so adding a page to the list also adds a dot.
        dots = new ImageView[pageViews.size()];
        for (int i = 0; i < pageViews.size(); i++) {
            dot = new ImageView(this);
            // Each dot is 8 dp square with 10 dp left and bottom margins, converted to pixels for
            // the screen density. The padding of 10 is in raw pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    DensityUtils.dipToPx(this, 8.0F),
                    DensityUtils.dipToPx(this, 8.0F));

            layoutParams.leftMargin = DensityUtils.dipToPx(this, 10.0F);
            layoutParams.bottomMargin = DensityUtils.dipToPx(this, 10.0F);
            dot.setLayoutParams(layoutParams);
            dot.setPadding(10, 10, 10, 10);
            dots[i] = dot;
            // Only the first dot starts selected, matching the pager's default start at page 0.
            if (i == 0) {
                dots[i].setBackgroundResource(R.drawable.v_index_page_selected);
            } else {
                dots[i].setBackgroundResource(R.drawable.v_index_page);
            }
            dotsContainer.addView(dots[i]);
        }
        viewPager.setAdapter(new WelcomePagerAdapter(this));
        viewPager.setOnPageChangeListener(new WelcomePageChangeListener(this));
    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.btn_welcome_submit: {
                navigateTo(MainActivity.class, null);
                finish();
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the back handling, so the right-slide animation applies to the exit.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);
        initGestureDetector();
    }

}
