/*
 * Drawer listener that lets only one side open at a time: opening one drawer locks the other one
 * shut.
 */
package com.pridalor.yyt.base;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

/**
 * 监听左右菜单，打开一侧时锁定另一侧
 *
 */
class DrawerLockListener implements DrawerLayout.DrawerListener{
final BaseActivity2 activity;
	
	DrawerLockListener(BaseActivity2 activity){
		this.activity = activity;
	}
	@Override
	public void onDrawerClosed(View drawerView) {
		// Closing either drawer unlocks both, so the next swipe can open either side.
		activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT);
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		// The left side is checked first; the side that is open keeps its mode and only the
		// opposite side is locked closed.
		if(activity.drawerLayout.isDrawerOpen(Gravity.LEFT)){
            activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        } else if(activity.drawerLayout.isDrawerOpen(Gravity.RIGHT)){
            activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
        }
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		
	}

	@Override
	public void onDrawerStateChanged(int newState) {
		
	}
	
}
