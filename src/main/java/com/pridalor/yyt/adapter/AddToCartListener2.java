/*
 * Handles the add button of one cart row: it adds the row's product through the owning adapter's
 * application and store, then reports success by a broadcast, a toast and a handler message.
 */
package com.pridalor.yyt.adapter;

import android.content.Intent;
import android.view.View;

import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.ToastUtils;
import com.pridalor.yyt.util.UiUtils;

/**
 * Reads the adapter's package-private fields, so it must stay in the same package as CartAdapter.
 */
class AddToCartListener2 implements View.OnClickListener {

    private Product goods;
    final CartAdapter cartAdapter;

    public AddToCartListener2(CartAdapter cartAdapter, Product item) {
        this.cartAdapter = cartAdapter;
        goods = item;
    }

    @Override
    public void onClick(View v) {
        UiUtils.addToCart(cartAdapter.application, goods, cartAdapter.cart);
        final Intent intent = new Intent("ADD_SHOPPING_CART_SUCCESS");
        cartAdapter.context.sendBroadcast(intent);
        ToastUtils.showMessage(cartAdapter.context, "添加成功");
        cartAdapter.handler.sendEmptyMessage(112);
    }
};
