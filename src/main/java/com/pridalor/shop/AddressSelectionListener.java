/*
 * Receives the four picked address parts and stores each on the owning activity's fields.
 * Province, city and district are then shown space-separated in its area label, while the street
 * is stored but not shown.
 */
package com.pridalor.shop;

import com.pridalor.yyt.widget.dialog.TextQuadListener;

/**
 * Callback for the province/city/district/street picker.
 */
class AddressSelectionListener implements TextQuadListener {
    final AddReceiveAddressActivity activity;

    AddressSelectionListener(AddReceiveAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTexts(String province, String city, String district,
            String street) {
        activity.province = province;
        activity.city = city;
        activity.district = district;
        activity.street = street;
        activity.areaText.setText(province + " " + city + " " + district);
    }
}
