/*
 * Opens a ParticipantPopup for the tapped product and the adapter's current keyword, anchored to
 * the parent view of the adapter's screen at the bottom center with no offset.
 */
package com.pridalor.yyt.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.pridalor.shop.R;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.widget.dialog.ParticipantPopup;

class ShowDialogListener implements View.OnClickListener {
    final OngoingRaffleAdapter adapter;
    private Product product;


    public ShowDialogListener(OngoingRaffleAdapter adapter, Product p) {
        this.adapter = adapter;
        product = p;
    }

    @Override
    public void onClick(View v) {
        ParticipantPopup menuPopup = new ParticipantPopup(adapter.context, adapter.keyword, product);
        // The adapter's context must be an Activity holding a view with id parent; a non-Activity
        // context makes the cast throw ClassCastException.
        menuPopup.showAtLocation(((Activity) adapter.context).<View>findViewById(R.id.parent),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
