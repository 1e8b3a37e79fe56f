/*
 * On click, opens the account of the row's user by passing the adapter's store and context, plus
 * the user's id, to UiUtils.openUserAccount.
 */
package com.pridalor.yyt.adapter;

import android.view.View;

import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.util.UiUtils;

class OrderItemClickListener implements View.OnClickListener {

    final OrderItemAdapter adapter;
    private final UserProfile order;

    OrderItemClickListener(OrderItemAdapter outer, UserProfile order) {
        this.adapter = outer;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        UiUtils.openUserAccount(adapter.cart, adapter.context, order.getUserId());
    }
}
