/*
 * Updates the page indicator text when the image pager settles on a new page.
 */
package com.pridalor.shop;

import android.support.v4.view.ViewPager;

class ImagePagerPageListener implements ViewPager.OnPageChangeListener {
	final ImagePagerActivity activity;
	ImagePagerPageListener(ImagePagerActivity imagePagerActivity) {
		activity = imagePagerActivity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int pos) {
		// Positions are zero-based, so selecting the first of five images passes 1 and 5 to the
		// indicator format string.
		activity.indexText.setText(activity.getString(R.string.viewpager_indicator, pos + 1, activity.viewPager
				.getAdapter().getCount()));
	}
}
