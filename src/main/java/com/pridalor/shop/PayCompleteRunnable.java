/*
 * Runs when payment completes: it refreshes the balance, opens the pay result page with no extras,
 * then closes the pay screen.
 */
package com.pridalor.shop;

class PayCompleteRunnable implements Runnable {

    final PayActivity activity;

    PayCompleteRunnable(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.fetchBalance();
        activity.openPage(PayResultActivity.class, null);
        activity.finish();
    }
}
