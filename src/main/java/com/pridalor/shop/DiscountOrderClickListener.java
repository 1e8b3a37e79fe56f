package com.pridalor.shop;

import android.view.View;

class DiscountOrderClickListener implements View.OnClickListener {
    final DiscountOrderActivity activity;

    DiscountOrderClickListener(DiscountOrderActivity DiscountOrderActivity) {
        this.activity = DiscountOrderActivity;
    }

    /**
     * Clicks handled here have no effect.
     */
    @Override
    public void onClick(View v) {
    }

}
