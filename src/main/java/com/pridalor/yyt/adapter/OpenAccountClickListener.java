/*
 * Avatar click listener for a WinnerListAdapter row. It puts the row's user id into a Bundle under
 * "user_id" and opens PersonalAccountOtherActivity through the adapter's navigateTo.
 */
package com.pridalor.yyt.adapter;

import android.os.Bundle;
import android.view.View;

import com.pridalor.shop.PersonalAccountOtherActivity;

class OpenAccountClickListener implements android.view.View.OnClickListener{

    final WinnerListAdapter adapter;

    private String userId;
    
    public OpenAccountClickListener(WinnerListAdapter adapter ,String userId) {
        this.adapter = adapter;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        final Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        adapter.navigateTo(PersonalAccountOtherActivity.class, bundle);
    }

};
