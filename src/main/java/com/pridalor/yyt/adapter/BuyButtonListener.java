/*
 * Handles the purchase button of OngoingRaffleAdapter rows, choosing its action from the label
 * that convert set on the button; either known label adds the product to the cart and opens the
 * cart screen.
 */
package com.pridalor.yyt.adapter;

import android.view.View;
import android.widget.Button;

import com.pridalor.shop.ShopCartActivity;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.UiUtils;

class BuyButtonListener implements View.OnClickListener {
    final OngoingRaffleAdapter adapter;
    private final Button button;
    private final Product product;

    BuyButtonListener(OngoingRaffleAdapter adapter, Button button, Product p) {
        this.adapter = adapter;
        this.button = button;
        product = p;
    }

    @Override
    public void onClick(View v) {
        // The label is read at tap time, so it reflects the text convert last set: 跟买 in mode 1
        // and 再买 otherwise. Any other text makes the tap do nothing.
        String btnText = button.getText().toString();
        if ("再买".equals(btnText)) {
            UiUtils.addToCart(adapter.app, product, adapter.cartManager);
            adapter.navigateTo(ShopCartActivity.class, null);
        } else if ("跟买".equals(btnText)) {
            UiUtils.addToCart(adapter.app, product, adapter.cartManager);
            adapter.navigateTo(ShopCartActivity.class, null);
        }
    }
}
