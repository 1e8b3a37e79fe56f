package com.pridalor.shop;

import android.os.Bundle;

import com.pridalor.yyt.base.BaseActivity;

/**
 * Shows the verificphone layout and has no logic of its own.
 */
public class VerificPhoneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verificphone);
    }

}
