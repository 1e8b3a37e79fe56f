/*
 * Reacts only to the ADD_SHOPPING_CART_SUCCESS action. It reloads the cart items from the
 * application object into MainActivity.historyList and redraws the count badge on the title view.
 * Any other action, or none, is ignored.
 */
package com.pridalor.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pridalor.yyt.util.UiUtils;

import org.apache.commons.lang3.StringUtils;

class CartAddReceiver extends BroadcastReceiver {
    final MainActivity activity;

    CartAddReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (StringUtils.isNotEmpty(action)) {
            if ("ADD_SHOPPING_CART_SUCCESS".equals(action)) {
                activity.historyList = activity.app.getCartItems();

                // 更新购车图标上的数量标记
                UiUtils.setCountBadge(activity.historyList, activity.titleView);
            }
        }
    }
}
