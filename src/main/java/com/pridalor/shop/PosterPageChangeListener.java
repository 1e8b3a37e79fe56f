/*
 * Keeps the poster pager's dot indicators in step with the selected page; scroll events are
 * ignored.
 */
package com.pridalor.shop;

import android.support.v4.view.ViewPager;

class PosterPageChangeListener implements ViewPager.OnPageChangeListener {

    final PosterActivity activity;

    PosterPageChangeListener(PosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Each pass re-marks the selected dot as focused and marks the current dot unfocused when
        // it differs, so after the loop only the selected dot is focused. position must be a valid
        // dot index.
        for (int i = 0; i < activity.dots.length; i++) {
            activity.dots[position]
                    .setBackgroundResource(R.drawable.page_indicator_focused);
            if (position != i) {
                activity.dots[i]
                        .setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }
}
