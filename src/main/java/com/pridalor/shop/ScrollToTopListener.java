/*
 * Click handler that jumps the main screen's scroll view straight back to its top.
 */
package com.pridalor.shop;

import android.view.View;

class ScrollToTopListener implements View.OnClickListener {
    final MainActivity activity;

    ScrollToTopListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scrollView.fullScroll(View.FOCUS_UP); // 直接回到顶部
    }
}
