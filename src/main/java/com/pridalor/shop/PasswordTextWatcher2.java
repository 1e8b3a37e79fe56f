/*
 * Tracks whether one of the two password fields has text. After every change, fieldIndex 1 updates
 * hasPassword and fieldIndex 2 updates hasConfirm, then message 1 is sent so the handler restyles
 * the submit button. Any other index changes no flag but still sends the message.
 */
package com.pridalor.shop;

import android.text.Editable;
import android.text.TextWatcher;

import org.apache.commons.lang3.StringUtils;

class PasswordTextWatcher2 implements TextWatcher {
    final BindPasswordActivity activity;
    private int fieldIndex;

    public PasswordTextWatcher2(BindPasswordActivity activity, int fieldIndex) {
        this.activity = activity;
        this.fieldIndex = fieldIndex;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // isNotEmpty checks only the length, so a field holding just spaces counts as filled here,
        // even though the click listener trims it to empty.
        if (StringUtils.isNotEmpty(s)) {
            if (fieldIndex == 1) {
                activity.hasPassword = true;
            } else if (fieldIndex == 2) {
                activity.hasConfirm = true;
            }
            activity.handler.sendEmptyMessage(1);
        } else {
            if (fieldIndex == 1) {
                activity.hasPassword = false;
            } else if (fieldIndex == 2) {
                activity.hasConfirm = false;
            }
            activity.handler.sendEmptyMessage(1);
        }
    }
}
