/*
 * Serves the poster activity's prebuilt page views to a ViewPager through the View-based
 * PagerAdapter callbacks. Each page object is the view itself, so isViewFromObject compares by
 * identity, and pages are added to and removed from the pager by index.
 */
package com.pridalor.shop;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class PosterPagerAdapter extends PagerAdapter {

    final PosterActivity activity;

    PosterPagerAdapter(PosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView(activity.pages.get(arg1));
    }

    @Override
    public void finishUpdate(View arg0) {
    }

    @Override
    public int getCount() {
        // A null page list counts as zero pages.
        return (activity.pages != null) ? activity.pages.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {
        ((ViewPager) arg0).addView(activity.pages.get(arg1));
        return activity.pages.get(arg1);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == (arg1);
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        // No state is saved, and restoreState ignores whatever it is given.
        return null;
    }

    @Override
    public void startUpdate(View arg0) {
    }
}
