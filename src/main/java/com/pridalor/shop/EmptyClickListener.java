/*
 * Keeps a reference to the pay screen but ignores every click, so any view given this listener
 * does nothing when tapped.
 */
package com.pridalor.shop;

import android.view.View;

/**
 * Click listener that does nothing.
 */
class EmptyClickListener implements View.OnClickListener {

    final PayActivity activity;

    EmptyClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
    }
}
