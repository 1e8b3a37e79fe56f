package com.wangyin.wepay;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the WePay (wangyin) payment SDK. Billing stand-in: it takes no money; its payment
 * screen ({@link WePayActivity}) always answers cancelled.
 */
public class WePay {

    /**
     * Opens the payment screen for the order; its result comes back to onActivityResult under
     * requestCode.
     *
     * @return an error text when the payment could not start; the stand-in always starts
     */
    public static String pay(Activity activity, TradeInfo tradeInfo, int requestCode) {
        activity.startActivityForResult(new Intent(activity, WePayActivity.class).putExtra("tradeInfo", tradeInfo),
                requestCode);
        return null;
    }
}
