/*
 * Handles a tap on a raffle row's purchase button. It adds the row's product to the cart through
 * the adapter's app and cart store, broadcasts an ADD_SHOPPING_CART_SUCCESS intent on the
 * adapter's context, then opens the cart screen.
 */
package com.pridalor.yyt.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.pridalor.shop.ShopCartActivity;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.UiUtils;

/**
 * RaffleItemAdapter.convert creates one of these on every bind, so each instance holds the product
 * of the row it was last attached to.
 */
class AddToCartListener implements View.OnClickListener {
    final RaffleItemAdapter adapter;
    private Product product;
    private Button button;


    public AddToCartListener(RaffleItemAdapter adapter, Product p, Button button) {
       this.adapter = adapter;
       product = p;
       this.button = button;
    }

    @Override
    public void onClick(View view) {
        UiUtils.addToCart(adapter.app, product, adapter.cartManager);
        Intent intent = new Intent("ADD_SHOPPING_CART_SUCCESS");
        adapter.context.sendBroadcast(intent);
        adapter.navigateTo(ShopCartActivity.class, null);
    }
}
