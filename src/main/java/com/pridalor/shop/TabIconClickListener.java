/*
 * Moves the tab overlay along on click. The left top icon shows the second state and the left
 * bottom icon the third. The finish icon removes the overlay, unlocks both drawers and stores
 * isMask as false, so NewestLoadTask later reads refreshPending as false.
 */
package com.pridalor.shop;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

class TabIconClickListener implements View.OnClickListener {
    final TabIconFragment fragment;

    TabIconClickListener(TabIconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivTabLeftTopIcon:
                fragment.showTab2State();
                break;
            case R.id.ivTabLeftBottomIcon:
                fragment.showTab3State();
                break;
            case R.id.ivTabFinishIcon:
                fragment.activity.removeFragment();
                fragment.activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT);
                fragment.activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);

                fragment.activity.preferencesEditor.putBoolean("isMask", false);
                fragment.activity.preferencesEditor.commit();
                break;
        }
    }
}
