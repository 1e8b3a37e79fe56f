/*
 * On a click, scrolls the product screen's scroll view back to its top.
 */
package com.pridalor.shop;

import android.view.View;

class ProductMsgScrollTopListener implements View.OnClickListener {

    final ProductMsgActivity activity;

    ProductMsgScrollTopListener(ProductMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.scrollView.fullScroll(View.FOCUS_UP);
    }
}
