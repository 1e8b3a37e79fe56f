package com.pridalor.shop;

import android.os.Message;

import com.pridalor.yyt.base.BaseActivityHandler;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.util.UiUtils;

class CarefullyChosenHandler extends BaseActivityHandler {
    final CarefullyChosenActivity activity23;

    CarefullyChosenHandler(CarefullyChosenActivity activity,
            BaseActivity2 baseActivity) {
        super(baseActivity);
        this.activity23 = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            activity23.nameText.setText(String.valueOf(activity23.swipeCount));
            activity23.priceText.setText(String.valueOf(activity23.flingCount));
            break;
        case 2:
            // all cards swiped away: refill from the kept copy
            if (activity23.cardList.size() == 0) {
                if (activity23.cardList != null
                        && activity23.cardList.size() > 0) {
                    activity23.cardList.clear();
                }
                activity23.cardList.addAll(activity23.pendingList);

                if (activity23.cardList != null
                        && activity23.cardList.size() > 0) {
                    activity23.pageIndex++;
                    activity23.swipeCount = activity23.cardList.size();
                    activity23.flingCount = 1;
                } else {
                    activity23.swipeCount = 0;
                    activity23.flingCount = 0;
                }

                activity23.handler.sendEmptyMessage(1);
                activity23.cardAdapter.setItems(activity23.cardList);
            }
            break;
        case 112:
            activity23.dataList = activity23.userStore.loadProducts(activity23.app);
            activity23.dataList = activity23.app.getCartItems();
            UiUtils.setCountBadge(activity23.dataList, activity23.countText);
            break;
        }
    }
}
