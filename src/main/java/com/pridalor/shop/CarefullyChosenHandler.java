/*
 * Handles UI messages for the swipe card screen. Message 1 writes swipeCount and flingCount into
 * the two text views. Message 2 refills the deck from pendingList once the card list is empty and
 * resets the counters. Message 112 reloads the cart list and updates the count badge.
 */
package com.pridalor.shop;

import android.os.Message;

import com.pridalor.yyt.base.BaseActivityHandler;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.util.UiUtils;

class CarefullyChosenHandler extends BaseActivityHandler {
    final CarefullyChosenActivity activity;

    CarefullyChosenHandler(CarefullyChosenActivity activity,
            BaseActivity2 baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            // String.valueOf turns the ints into text; passing a bare int to setText would be read
            // as a resource id.
            activity.nameText.setText(String.valueOf(activity.swipeCount));
            activity.priceText.setText(String.valueOf(activity.flingCount));
            break;
        case 2:
            // all cards swiped away: refill from the kept copy
            if (activity.cardList.size() == 0) {
                if (activity.cardList != null
                        && activity.cardList.size() > 0) {
                    activity.cardList.clear();
                }
                // The refill reuses the same cardList object and leaves pendingList as it is, so
                // the deck can be refilled again each time it empties.
                activity.cardList.addAll(activity.pendingList);

                if (activity.cardList != null
                        && activity.cardList.size() > 0) {
                    // Counters restart as they do after a load: 4 kept products give swipeCount 4
                    // and flingCount 1, and pageIndex moves on by one.
                    activity.pageIndex++;
                    activity.swipeCount = activity.cardList.size();
                    activity.flingCount = 1;
                } else {
                    activity.swipeCount = 0;
                    activity.flingCount = 0;
                }

                // Message 1 is queued, so the text views pick up the new counters after this
                // message has been handled.
                activity.handler.sendEmptyMessage(1);
                activity.cardAdapter.setItems(activity.cardList);
            }
            break;
        case 112:
            activity.dataList = activity.userStore.loadProducts(activity.app);
            activity.dataList = activity.app.getCartItems();
            // The badge is set from the list returned by getCartItems.
            UiUtils.setCountBadge(activity.dataList, activity.countText);
            break;
        }
    }
}
