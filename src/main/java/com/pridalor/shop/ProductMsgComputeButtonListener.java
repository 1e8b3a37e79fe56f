package com.pridalor.shop;

import android.content.Intent;
import android.view.View;

/**
 * ProductMsgComputeButtonListener — click listener that opens the
 * computation page for the current product.
 */
class ProductMsgComputeButtonListener implements View.OnClickListener {

    final ProductMsgActivity activity;

    ProductMsgComputeButtonListener(ProductMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // product must be set before the click, since its product id is read here.
        activity.startActivity(
                new Intent(activity, Computation2Activity.class)
                    .putExtra("product_id", activity.product.getProductId()));
    }
}
