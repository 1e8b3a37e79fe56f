/*
 * Holds the user whose portrait was shown. On a tap, it opens your own account via navigateTo when
 * that user's id equals the signed-in user's id, otherwise the other user's screen with the id as
 * user_id.
 */
package com.pridalor.shop;

import android.content.Intent;
import android.view.View;

import com.pridalor.yyt.entity.UserProfile;

/**
 * Portrait tap; same navigation behaviour as the avatar.
 */
class ProductMsgPortraitClickListener implements View.OnClickListener {
    final ProductMsgActivity activity;
    private final UserProfile user;

    ProductMsgPortraitClickListener(ProductMsgActivity activity,
            UserProfile user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        UserProfile current = activity.userManager.queryUser();
        // With no signed-in user the other-user screen always opens; the held user's id must be
        // non-null.
        if (current != null && user.getUserId().equals(current.getUserId())) {
            activity.navigateTo(PersonalAccountActivity.class, null);
            return;
        }
        activity.startActivity(
                new Intent(activity, PersonalAccountOtherActivity.class)
                        .putExtra("user_id", user.getUserId()));
    }
}
