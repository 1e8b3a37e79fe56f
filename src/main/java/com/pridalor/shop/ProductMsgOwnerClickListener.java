package com.pridalor.shop;

import android.content.Intent;
import android.view.View;

/**
 * ProductMsgOwnerClickListener — click listener that opens the account
 * page of the user shown on the product-detail page.
 */
class ProductMsgOwnerClickListener implements View.OnClickListener {

    final ProductMsgActivity activity;

    ProductMsgOwnerClickListener(ProductMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // winner must be set before the click, since its user id is sent as "user_id".
        activity.startActivity(
                new Intent(activity.context, PersonalAccountOtherActivity.class)
                        .putExtra("user_id", activity.winner.getUserId()));
    }
}
