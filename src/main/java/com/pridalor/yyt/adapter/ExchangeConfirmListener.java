/*
 * Popup callback for one product: a new ExchangeRequestTask sends the entered text as the coupon
 * password, and that task reads the adapter and product back through this object.
 */
package com.pridalor.yyt.adapter;

import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.widget.dialog.CouponSelectCallback;

class ExchangeConfirmListener implements CouponSelectCallback {
    final ExchangeAdapter adapter;
    Product product;

    public ExchangeConfirmListener(ExchangeAdapter outer, Product p) {
        this.adapter = outer;
        this.product = p;
    }

    @Override
    public void onCouponSelected(String input) {
        new ExchangeRequestTask(this, input).execute(new Void[0]);
    }
}
