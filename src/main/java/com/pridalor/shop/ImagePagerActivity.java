/*
 * Shows the image URLs passed in the intent as a swipeable pager with an "n of total" indicator at
 * the top. The start page comes from the "image_index" extra, or from the saved "STATE_POSITION"
 * after recreation. onCreate stores the saved bundle before initGestureDetector, which reads it.
 */
package com.pridalor.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.views.HackyViewPager;

/**
 * 功能：查看图片列表
 */
public class ImagePagerActivity extends BaseActivity2<Void> {
	
	HackyViewPager viewPager;
	private Bundle savedState;
	private int currentIndex;
	TextView indexText;
	
	protected void initGestureDetector() {
		currentIndex = getIntent().getIntExtra("image_index", 0);
		String[] pictures = getIntent().getStringArrayExtra("image_urls");
		viewPager = (HackyViewPager) findViewById(R.id.imageviewer_view_pager);
		ImagePagerAdapter adapter = new ImagePagerAdapter(this, getSupportFragmentManager(), pictures);
		viewPager.setAdapter(adapter);
		// 顶部栏
		indexText = (TextView) findViewById(R.id.imageviewer_location);
		// The indicator always starts at position 1, whatever the start page is. Only the page
		// listener updates it after that.
		CharSequence text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
		indexText.setText(text);
		// 更新下标
		viewPager.setOnPageChangeListener(new ImagePagerPageListener(this));
		
		// After recreation, the saved position replaces the intent index. For example, with extra
		// 0 and saved 4, the pager opens on page 4.
		if (savedState != null) {
			currentIndex = savedState.getInt("STATE_POSITION");
		}
		viewPager.setCurrentItem(currentIndex);
	}

	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.imageviewer_ic_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imagepager);
		// This must be stored before initGestureDetector runs, because that method checks it to
		// restore the position.
		savedState = savedInstanceState;
		initGestureDetector();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the current page under the key that initGestureDetector reads back.
		outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
	}
}
