package com.wangyin.wepay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the WePay (wangyin) payment SDK's payment screen. Billing stand-in: the order is
 * never paid; the screen closes at once with a cancelled result.
 */
public class WePayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TradeResultInfo result = new TradeResultInfo();
        result.resultStatus = 0;
        setResult(RESULT_CANCELED, new Intent().putExtra("payResult", result));
        finish();
    }
}
