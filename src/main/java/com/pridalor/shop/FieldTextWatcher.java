/*
 * Tracks whether the code or password field of registration holds text, and asks the activity's
 * handler to refresh the submit button, which that handler enables only when both flags are set.
 */
package com.pridalor.shop;

import android.text.Editable;
import android.text.TextWatcher;

import org.apache.commons.lang3.StringUtils;

class FieldTextWatcher implements TextWatcher {

    final RegisterActivity activity;

    /**
     * 1 selects codeFilled and 2 selects passwordFilled; any other index sets no flag but still
     * sends the refresh message.
     */
    private int fieldIndex;

    public FieldTextWatcher(RegisterActivity activity, int fieldIndex) {
        this.activity = activity;
        this.fieldIndex = fieldIndex;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (StringUtils.isNotEmpty(s)) {
            if (this.fieldIndex == 1) {
                activity.codeFilled = true;
            } else if (this.fieldIndex == 2) {
                activity.passwordFilled = true;
            }
            activity.handler.sendEmptyMessage(1);
        } else {
            if (this.fieldIndex == 1) {
                activity.codeFilled = false;
            } else if (this.fieldIndex == 2) {
                activity.passwordFilled = false;
            }
            // The message is sent in both branches, so emptying a field also returns the button to
            // its disabled state.
            activity.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
