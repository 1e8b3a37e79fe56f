/*
 * Reacts to the swipe card view. When the top card leaves, it drops that card from the activity's
 * list, advances flingCount, and asks the handler to refresh the counters (1) and refill an empty
 * deck (2). While a card is dragged, it fades the up or down overlay by the drag amount. The exit
 * and about-to-empty callbacks do nothing.
 */
package com.pridalor.shop;

import android.annotation.SuppressLint;
import android.view.View;

import com.pridalor.yyt.util.UiUtils;
import com.lorentzos.flingswipe.SwipeFlingAdapterView.onFlingListener;

class CardSwipeListener implements onFlingListener {

    final CarefullyChosenActivity activity;

    CardSwipeListener(CarefullyChosenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdapterAboutToEmpty(int position) {
    }

    @Override
    public void removeFirstObjectInAdapter() {
        try {
            // remove(0) on an empty list throws IndexOutOfBoundsException. The exception is logged
            // and the rest of the update still runs.
            activity.cardList.remove(0);
        } catch (Exception e) {
            UiUtils.logException(e);
        }
        activity.flingCount++;
        // With swipeCount 5 and a start of 1, removals raise the count to 2, 3, 4, 5; the fifth
        // removal makes it 6, which passes 5 and resets to 0.
        if (activity.flingCount > activity.swipeCount)
            activity.flingCount = 0;
        activity.cardAdapter.setItems(activity.cardList);
        activity.handler.sendEmptyMessage(1);
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    @SuppressLint("NewApi")
    public void onScroll(float alpha) {
        View view = activity.swipeView.getSelectedView();
        if (view != null) {
            // fade in the overlay matching the swipe direction
            float upAlpha = alpha < 0 ? -alpha : 0;
            // The two alphas are never both above zero; a drag of -0.4 gives the up overlay 0.4
            // and the down overlay 0.
            float downAlpha = alpha > 0 ? alpha : 0;

            // Every card view must contain both overlay ids, or findViewById returns null and
            // setAlpha throws.
            View uView = view.findViewById(R.id.overlay_up);
            uView.setAlpha(upAlpha);

            View dView = view.findViewById(R.id.overlay_down);
            dView.setAlpha(downAlpha);
        }
    }

    @Override
    public void onLeftCardExit(Object object) {
    }

    @Override
    public void onRightCardExit(Object object) {
    }
}
