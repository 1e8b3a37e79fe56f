/*
 * Tracks whether the login account and password fields hold text. Each instance watches one field,
 * chosen by inputType. After every edit it sets that field's flag on LoginActivity and sends
 * message 1 to the activity handler, whether the text became empty or not.
 */
package com.pridalor.shop;

import android.text.Editable;
import android.text.TextWatcher;

import org.apache.commons.lang3.StringUtils;

class LoginInputWatcher implements TextWatcher {

    /**
     * 1 is the account field and 2 is the password field. Any other value sets no flag but still
     * sends the message.
     */
    private int inputType;
    final LoginActivity activity;

    public LoginInputWatcher(LoginActivity activity, int inputType) {
        this.activity = activity;
        this.inputType = inputType;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (StringUtils.isNotEmpty(s)) {
            if (inputType == 1) {
                activity.accountFilled = true;
            } else if (inputType == 2) {
                activity.passwordFilled = true;
            }
            activity.handler.sendEmptyMessage(1);
        } else {
            if (inputType == 1) {
                activity.accountFilled = false;
            } else if (inputType == 2) {
                activity.passwordFilled = false;
            }
            activity.handler.sendEmptyMessage(1);
        }
    }
}
