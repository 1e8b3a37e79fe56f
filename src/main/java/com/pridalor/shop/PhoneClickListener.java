/*
 * On a tap, opens the image preview with a one-element array holding the loaded account's avatar
 * address, taken from its email field.
 */
package com.pridalor.shop;

import android.view.View;

import com.pridalor.yyt.util.UiUtils;

class PhoneClickListener implements View.OnClickListener {

    final PersonalAccountOtherLoader owner;

    PhoneClickListener(PersonalAccountOtherLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        String[] strings = { owner.activity.account.getEmail() };
        UiUtils.openImagePreview(owner.activity, 1,
                strings);

    }

}
