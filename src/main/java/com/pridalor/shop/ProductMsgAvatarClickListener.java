/*
 * Holds the user shown beside the avatar. On a tap, it compares that user's id with the signed-in
 * user from userManager to choose which account screen to open.
 */
package com.pridalor.shop;

import android.content.Intent;
import android.view.View;

import com.pridalor.yyt.entity.UserProfile;

/**
 * Avatar tap — opens the own account page for the current user, otherwise
 * the other user's account page.
 */
class ProductMsgAvatarClickListener implements View.OnClickListener {
    final ProductMsgActivity activity;
    private final UserProfile user;

    ProductMsgAvatarClickListener(ProductMsgActivity activity,
            UserProfile user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        UserProfile current = activity.userManager.queryUser();
        // With no signed-in user, the other-user screen always opens. The held user's id must be
        // non-null, since equals is called on it.
        if (current != null && user.getUserId().equals(current.getUserId())) {
            // Your own account opens through navigateTo with no extras, and the method returns
            // early.
            activity.navigateTo(PersonalAccountActivity.class, null);
            return;
        }
        activity.startActivity(
                new Intent(activity, PersonalAccountOtherActivity.class)
                        .putExtra("user_id", user.getUserId()));
    }
}
