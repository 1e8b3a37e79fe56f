/*
 * Handles the two clickable views of an exchange row. The use button opens a coupon popup anchored
 * to the hosting activity's R.id.activity view, and the image opens the message screen for the
 * product.
 */
package com.pridalor.yyt.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pridalor.shop.DiscountMsgActivity;
import com.pridalor.shop.R;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.widget.dialog.CouponPopupWindow;

class ExchangeClickListener implements View.OnClickListener {
    final ExchangeAdapter adapter;
    private Context context;
    private Product product;

    public ExchangeClickListener(ExchangeAdapter outer, Product product, Context ctx) {
        this.adapter = outer;
        this.product = product;
        this.context = ctx;
    }

    @Override
    public void onClick(View v) {
        Intent _intent;
        Bundle _bundle;
        View exchangeView;
        CouponPopupWindow pw;
        switch (v.getId()) {
            case R.id.ex_btn_use:
                // The context must be an Activity, or the casts throw ClassCastException. The
                // popup gets the adapter's current user and a confirm callback that sends the
                // exchange request.
                pw = new CouponPopupWindow((Activity) context, this.product, this.adapter.order, new ExchangeConfirmListener(this.adapter, this.product));
                // findViewById returns null if the hosting layout has no R.id.activity view.
                exchangeView = ((Activity) context).findViewById(R.id.activity);
                pw.showAtLocation(exchangeView, 81, 0, 0);
                break;
            case R.id.discount_img:
                _intent = new Intent(this.context, DiscountMsgActivity.class);
                _bundle = new Bundle();
                // The product id is passed under the "sid" key.
                _bundle.putSerializable("sid", this.product.getId());
                _intent.putExtras(_bundle);
                this.context.startActivity(_intent);
                break;
            default:
                break;
        }
    }
}
