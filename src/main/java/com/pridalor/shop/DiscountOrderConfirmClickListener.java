/*
 * Confirms the quantity typed into the activity's quantity dialog. A positive number is copied to
 * quantityEdit, and message 1 is then sent to the activity's handler.
 */
package com.pridalor.shop;

import android.view.View;

import org.apache.commons.lang3.StringUtils;

class DiscountOrderConfirmClickListener implements View.OnClickListener {
    final DiscountOrderActivity activity;

    DiscountOrderConfirmClickListener(DiscountOrderActivity DiscountOrderActivity) {
        this.activity = DiscountOrderActivity;
    }

    @Override
    public void onClick(View v) {
        String intro = activity.quantityDialog.inputEdit.getText().toString().trim();
        // Zero and negatives are ignored. Integer.parseInt throws on text that is not an int.
        if (StringUtils.isNotEmpty(intro) && Integer.parseInt(intro) > 0) {
            activity.quantityEdit.setText(intro);
            activity.handler.sendEmptyMessage(1);
        }
    }
}
