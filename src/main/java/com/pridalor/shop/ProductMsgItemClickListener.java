/*
 * Handles taps on the purchase-record list, where each item's data is a UserProfile. A tap opens
 * your own account screen when the ids match, otherwise the other user's screen with that user's
 * id.
 */
package com.pridalor.shop;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.views.ItemClickListener;

class ProductMsgItemClickListener implements ItemClickListener {

    final ProductMsgActivity activity;

    ProductMsgItemClickListener(ProductMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position,
            Object data) {
        UserProfile user = (UserProfile) data;
        UserProfile currentUser = activity.userManager.queryUser();
        // equals is called on the signed-in user's id, so that id must be non-null.
        if (currentUser != null && currentUser.getUserId().equals(user.getUserId())) {
            activity.openActivity(PersonalAccountActivity.class, null);
        } else {
            // With no signed-in user, a null item opens nothing.
            if (user != null) {
                activity.startActivity(new Intent(activity, PersonalAccountOtherActivity.class).putExtra("user_id",
                        user.getUserId()));
            }
        }
    }
}
