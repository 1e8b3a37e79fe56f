/*
 * Dismisses a PeriodListPopup when a touch on its content view lifts above period_container.
 */
package com.pridalor.yyt.widget.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.pridalor.shop.R;

class PeriodPopupTouchListener implements View.OnTouchListener {
    final PeriodListPopup source;

    PeriodPopupTouchListener(PeriodListPopup popup) {
        this.source = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View listOfPeriod = source.contentView.findViewById(R.id.period_container);
        int top = listOfPeriod.getTop();
        int y = (int) event.getY();
        
        // Only lifts above the container close the popup; every event is consumed so that
        // ACTION_UP reaches this listener.
        if (event.getAction() == MotionEvent.ACTION_UP && y < top) {
            source.dismiss();
        }

        return true;
    }
}
