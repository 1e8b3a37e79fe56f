/*
 * Shows the verificphone layout and adds no behaviour beyond BaseActivity2.
 */
package com.pridalor.shop;

import android.os.Bundle;

import com.pridalor.yyt.base.BaseActivity2;

public class VerificPhoneActivity extends BaseActivity2<Void> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verificphone);
    }

}
