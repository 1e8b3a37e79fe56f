/*
 * Caps the quantity typed in the quantity dialog at the product's remaining count.
 * afterTextChanged rewrites the field with that count when the input is larger. The rewrite fires
 * the watcher again with a value that passes.
 */
package com.pridalor.shop;

import android.text.Editable;
import android.text.TextWatcher;

import org.apache.commons.lang3.StringUtils;

class DiscountOrderTextWatcher implements TextWatcher {

    final DiscountOrderActivity activity;

    DiscountOrderTextWatcher(DiscountOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!StringUtils.isEmpty(s)) {
            int num;
            try {
                num = Integer.parseInt(s.toString().trim());
            } catch (NumberFormatException e) {
                // A digit string too long for int is larger than any remaining count.
                if (!StringUtils.isNumeric(s.toString().trim())) {
                    return;
                }
                num = Integer.MAX_VALUE;
            }
            // Example: with a remaining count of 5, typing 8 replaces the text with 5.
            int remain = Integer.parseInt(activity.product.getRemainCount());
            if (num > remain) {
                activity.quantityDialog.inputEdit.setText(remain + "");
            }
        }
    }
}
