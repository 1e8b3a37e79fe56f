/*
 * Supplies the welcome pager with the views held in the activity's pageViews list. It adds a page
 * view to the pager when that page is needed and removes it when the page is dropped.
 */
package com.pridalor.shop;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class WelcomePagerAdapter extends PagerAdapter {

	final WelcomeActivity activity;
	
	WelcomePagerAdapter(WelcomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView(activity.pageViews.get(arg1));
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public int getCount() {
		// A null list yields zero pages.
		return activity.pageViews != null ? activity.pageViews.size() : 0;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(View arg0, int arg1) {
		((ViewPager) arg0).addView(activity.pageViews.get(arg1));
		// The view itself is returned as the page key, so isViewFromObject can compare by
		// identity.
		return activity.pageViews.get(arg1);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// No pager state is saved, and restoreState ignores what it receives.
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
	}

}
