/*
 * Click listener bound to a DiscountOrderActivity whose onClick does nothing, so a click on its
 * view has no effect.
 */
package com.pridalor.shop;

import android.view.View;

class DiscountOrderClickListener implements View.OnClickListener {
    final DiscountOrderActivity activity;

    DiscountOrderClickListener(DiscountOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }

}
