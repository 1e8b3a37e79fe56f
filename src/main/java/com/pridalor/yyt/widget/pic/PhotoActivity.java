package com.pridalor.yyt.widget.pic;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Shows the picked photos (PhotoPicker.bitmaps) full screen, one a page, starting at the one whose
 * index comes as extra "ID".
 */
public class PhotoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewPager pager = new ViewPager(this);
		pager.setBackgroundColor(Color.BLACK);
		pager.setAdapter(new PhotoPagerAdapter());
		setContentView(pager);
		pager.setCurrentItem(getIntent().getIntExtra("ID", 0));
	}

	static class PhotoPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return PhotoPicker.bitmaps.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(container.getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setImageBitmap(PhotoPicker.bitmaps.get(position));
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
