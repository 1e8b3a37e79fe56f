/*
 * Focus handler for the 50 amount option: on gaining focus it colors cardNumberInput red and the
 * other five inputs black, records "50" as the amount and tells the activity to react.
 */
package com.pridalor.shop;

import android.view.View;

class AmountFocus50Listener implements View.OnFocusChangeListener {

    final RechargeActivity activity;

    AmountFocus50Listener(RechargeActivity activity) {
        this.activity = activity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.cardNumberInput.setTextColor(activity.resources.getColor(R.color.red));
            activity.cardNameInput.setTextColor(activity.resources.getColor(R.color.black_text));
            activity.cardExpiryInput.setTextColor(activity.resources.getColor(R.color.black_text));
            activity.cardCvvInput.setTextColor(activity.resources.getColor(R.color.black_text));
            activity.idNumberInput.setTextColor(activity.resources.getColor(R.color.black_text));
            activity.amountInput.setTextColor(activity.resources.getColor(R.color.black_text));
            // Losing focus changes nothing, so this highlight and amount stay until another
            // option's listener gains focus.
            activity.amount = "50";
            activity.onAmountSelected(activity);
        }
    }

}
