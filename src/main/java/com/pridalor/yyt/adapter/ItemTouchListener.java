/*
 * Touch listener set on each ProgressGoodsAdapter row. It switches on the action but does nothing
 * in any case and returns false. The event stays unconsumed, so the row's other touch and click
 * handling still runs.
 */
package com.pridalor.yyt.adapter;

import android.view.MotionEvent;
import android.view.View;

class ItemTouchListener implements View.OnTouchListener {

    final ProgressGoodsAdapter adapter;

    ItemTouchListener(ProgressGoodsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            break;

        case MotionEvent.ACTION_MOVE:
            break;

        case MotionEvent.ACTION_UP:
            break;

        case MotionEvent.ACTION_CANCEL:
            break;

        default:
            break;
        }
        return false;
    }

}
