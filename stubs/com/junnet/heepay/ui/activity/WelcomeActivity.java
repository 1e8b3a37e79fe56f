package com.junnet.heepay.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Heepay (junnet) payment SDK's payment screen, started with the bill extras
 * "tid", "aid", "bn". Billing stand-in: the bill is never paid; the screen closes at once with
 * result_code "02" (cancelled).
 */
public class WelcomeActivity extends Activity {
    private static final int RESULT_PAY = 458753;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_PAY, new Intent().putExtra("result_code", "02"));
        finish();
    }
}
