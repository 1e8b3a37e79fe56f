/*
 * Highlights the dot for the selected welcome page and shows every other dot as unselected.
 */
package com.pridalor.shop;

import android.support.v4.view.ViewPager;

class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {

	final WelcomeActivity activity;
	
	WelcomePageChangeListener(WelcomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// For page 2 of four dots, dots[2] gets the active style and dots 0, 1 and 3 get the plain
		// style; the selected page index must be below dots.length.
		for (int i = 0; i < activity.dots.length; i++) {
			// 选中页的圆点设为选中样式
			activity.dots[arg0].setBackgroundResource(R.drawable.dot_active);
			if (arg0 != i) {
				// 其余圆点设为未选中样式
				activity.dots[i].setBackgroundResource(R.drawable.dot);
			}
		}
	}

}
