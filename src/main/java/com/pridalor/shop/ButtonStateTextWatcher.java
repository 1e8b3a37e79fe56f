/*
 * Keeps sendCodeButton in step with a text field: any non-empty text makes it clickable with the
 * normal look, and empty text makes it unclickable with the disabled background and dimmed text.
 */
package com.pridalor.shop;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import org.apache.commons.lang3.StringUtils;

class ButtonStateTextWatcher implements TextWatcher {

    final RegisterActivity activity;

    ButtonStateTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after every edit, so clearing the field disables the button again at once; the
        // two hooks before and during a change do nothing.
        if (StringUtils.isNotEmpty(s)) {
            activity.sendCodeButton.setClickable(true);
            activity.sendCodeButton.setBackgroundResource(R.drawable.button_normal);
            activity.sendCodeButton.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            activity.sendCodeButton.setClickable(false);
            activity.sendCodeButton.setBackgroundResource(R.drawable.button_disabled);
            activity.sendCodeButton.setTextColor(Color.parseColor("#90FFFFFF"));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
