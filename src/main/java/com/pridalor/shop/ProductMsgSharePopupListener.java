/*
 * Before showing the participant popup, copies the winner's data onto the product. The winner code
 * comes from the last-login-time field, and the go number comes from the join count.
 */
package com.pridalor.shop;

import android.view.Gravity;
import android.view.View;

import com.pridalor.yyt.widget.dialog.ParticipantPopup;

/**
 * ProductMsgSharePopupListener — click listener that opens the
 * ParticipantPopup dialog.
 */
class ProductMsgSharePopupListener implements View.OnClickListener {

    final ProductMsgActivity activity;

    ProductMsgSharePopupListener(ProductMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.product.setWinnerCode(activity.winner.getLastLoginTime());
        activity.product.setGoNumber(activity.winner.getJoinCount());
        ParticipantPopup popup = new ParticipantPopup(
                activity, activity.winner.getUserId(), activity.product);
        // The popup is anchored to the container view at bottom centre, with no offset.
        popup.showAtLocation(
                (View) activity.findViewById(R.id.container),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
