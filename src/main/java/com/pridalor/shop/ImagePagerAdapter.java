/*
 * Supplies one ImageFragment per image URL to a view pager.
 */
package com.pridalor.shop;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pridalor.yyt.fragment.ImageFragment;

class ImagePagerAdapter extends FragmentStatePagerAdapter {
	final ImagePagerActivity activity;

	public String[] imageUrls;

	public ImagePagerAdapter(ImagePagerActivity imagePagerActivity, FragmentManager fragmentManager, String[] fileList) {
		super(fragmentManager);
		activity = imagePagerActivity;

		this.imageUrls = fileList;
	}

	@Override
	public int getCount() {
		// A null URL array gives an empty pager instead of a crash.
		return imageUrls == null ? 0 : imageUrls.length;
	}

	@Override
	public Fragment getItem(int position) {
		// The pager asks only for positions below getCount, so the index stays in bounds.
		String imageUrl = imageUrls[position];
		return ImageFragment.newInstance(imageUrl);
	}
}
