/*
 * Keeps the phone binding screen's phoneFilled flag (fieldIndex 1) or codeFilled flag (fieldIndex
 * 2) in line with whether its field holds any text. After each edit it sends message 1, so the
 * handler enables or dims the verify button.
 */
package com.pridalor.shop;

import android.text.Editable;
import android.text.TextWatcher;

import org.apache.commons.lang3.StringUtils;

class PhoneTextWatcher implements TextWatcher {
    final BindPhoneActivity activity;

    private int fieldIndex;

    public PhoneTextWatcher(BindPhoneActivity activity, int fieldIndex) {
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
        // Both branches send message 1, so the button is checked again on every edit, including
        // one that empties the field.
        if (StringUtils.isNotEmpty(s)) {
            if (fieldIndex == 1) {
                activity.phoneFilled = true;
            } else if (fieldIndex == 2) {
                activity.codeFilled = true;
            }
            activity.handler.sendEmptyMessage(1);
        } else {
            if (fieldIndex == 1) {
                activity.phoneFilled = false;
            } else if (fieldIndex == 2) {
                activity.codeFilled = false;
            }
            activity.handler.sendEmptyMessage(1);
        }
    }
}
