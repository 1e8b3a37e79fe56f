/*
 * Editor action handler that returns false for every action, so the event is reported as unhandled
 * and the text view's default behavior proceeds.
 */
package com.pridalor.shop;

import android.view.KeyEvent;
import android.widget.TextView;

class RechargeEditorActionListener implements TextView.OnEditorActionListener {

    final RechargeActivity activity;

    RechargeEditorActionListener(RechargeActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return false;
    }

}
