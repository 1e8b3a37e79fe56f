/*
 * Ties a plain Handler to the pay screen and adds no message handling of its own.
 */
package com.pridalor.shop;

import android.os.Handler;

class PayActivityHandler extends Handler {

    final PayActivity activity;

    PayActivityHandler(PayActivity activity) {
        this.activity = activity;
    }
}
