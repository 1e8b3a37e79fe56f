/*
 * Routes clicks from one order row. The delete button opens the order details screen with the
 * whole order, and the message button opens the message screen with the order's sid.
 */
package com.pridalor.yyt.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pridalor.shop.DiscountMsgActivity;
import com.pridalor.shop.DiscountOrderDetailsActivity;
import com.pridalor.shop.R;
import com.pridalor.yyt.entity.DiscountInfo;

class DiscountOrderClickListener implements View.OnClickListener {

    /**
     * The adapter that owns the row; its context starts the message screen and its helper opens
     * the details screen.
     */
    final DiscountOrderAdapter adapter;
    private DiscountInfo discountOrder; 

    public DiscountOrderClickListener(DiscountOrderAdapter outer, DiscountInfo item) {
        adapter = outer;
        this.discountOrder = item;
    }

    @Override
    public void onClick(View v) {

        // Ids other than these two fall through and do nothing.
        switch (v.getId()) {
            // Puts the whole order into the bundle as a Serializable under "discount" and
            // navigates through the adapter's helper.
            case R.id.delBtn:
                // @formatter:off
                Bundle bundle = new Bundle();
                bundle.putSerializable("discount", discountOrder);
                adapter.navigateTo(DiscountOrderDetailsActivity.class, bundle);
                // @formatter:on
                break;

            case R.id.msgBtn:
                // The null check covers only this branch. The order's coupon id is passed under
                // "sid".
                if(discountOrder != null){
                    Intent intent = new Intent(adapter.context,DiscountMsgActivity.class);
                    Bundle _bundle = new Bundle();
                    _bundle.putSerializable("sid", discountOrder.getSid());
                    intent.putExtras(_bundle);
                    adapter.context.startActivity(intent);
                }
                break;

        }

    }

}
