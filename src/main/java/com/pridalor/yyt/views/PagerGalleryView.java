/*
 * Image carousel built on Gallery. initialize stores the images (URLs or resource ids), builds one
 * ImageView per image and installs an adapter. It then selects the position at half of getCount()
 * rounded down to a multiple of the image count, draws the indicator dots and starts auto-scroll.
 * Selection events turn the adapter position into an image index with a modulo, and that index
 * drives the dots and the optional index text. Touch down or move stops the auto-scroll Timer and
 * up or cancel restarts it, while a fling moves exactly one item. initialize has to run before
 * startAutoScroll or any selection, since imageViews is null until then.
 */
package com.pridalor.yyt.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridalor.yyt.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class PagerGalleryView extends Gallery implements OnTouchListener,
		OnItemClickListener, OnItemSelectedListener {

	private boolean isSwipeRight(MotionEvent e1, MotionEvent e2) {
		// Right means the gesture ended more than 50 px to the right of where it began; any other
		// fling, short or vertical ones included, counts as left.
		if (e2.getX() > e1.getX() + 50.0f) {
			return true;
		} else {
			return false;
		}
	}

	private void createImageViews() {
		imageViews = new ArrayList<ImageView>();

		// URLs win whenever they are non-null; resource ids are used only otherwise, so one of the
		// two arrays must be set.
		int length = imageUrls != null ? imageUrls.length : imageResIds.length;

		for (int i = 0; i < length; i++) {
			ImageView img = new ImageView(context);
			img.setScaleType(ScaleType.FIT_CENTER);
			img.setAdjustViewBounds(false);
			Gallery.LayoutParams lpl = new Gallery.LayoutParams(
					Gallery.LayoutParams.MATCH_PARENT,
					Gallery.LayoutParams.MATCH_PARENT);
			img.setLayoutParams(lpl);

			if (imageUrls == null) {
				img.setImageResource(imageResIds[i]);
			} else {
				ImageLoader.displayImage(context, img, imageUrls[i]);
			}
			imageViews.add(img);
		}
	}

	private void updateIndicators() {
		// Fewer than two images: the dots are removed and the layout collapses to height 0.
		if (indicatorLayout != null && imageViews.size() < 2) {
			indicatorLayout.removeAllViews();
			indicatorLayout.getLayoutParams().height = 0;
		} else if (indicatorLayout != null) {
			indicatorLayout.removeAllViews();
			// Dot size and margins follow the layout's height: height 20 gives 14 px squares with
			// 4 px on each side. One LayoutParams object is shared by every dot.
			final int rectWidth = (int) (indicatorLayout.getLayoutParams().height * 0.7);
			final int margin = (int) (indicatorLayout.getLayoutParams().height * 0.2);
			final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					rectWidth, rectWidth);
			lp.setMargins(margin, 0, margin, 0);

			for (int i = 0; i < imageViews.size(); i++) {
				View rec = new View(context);
				rec.setLayoutParams(lp);
				rec.setBackgroundResource(indicatorRes);
				indicatorLayout.addView(rec);
			}

			// Dot 0 is highlighted because initialize selects a position that maps to image 0,
			// matching lastIndex's start value.
			indicatorLayout.getChildAt(0).setBackgroundResource(
					selectedIndicatorRes);
		}
	}

	public PagerGalleryView(Context context) {
		super(context);
	}

	public PagerGalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PagerGalleryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Gallery's momentum fling is replaced by one D-pad step, so a fling moves one image at
		// most: a right swipe goes back, anything else goes forward. Returning true consumes the
		// fling.
		if (isSwipeRight(e1, e2)) {
			onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		} else {
			onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}

		return true;
	}

	Handler handler = new PagerGalleryHandler(this);
	/**
	 * One view per image, in the same order as the URLs or ids.
	 */
	List<ImageView> imageViews;

	private String[] imageUrls;
	private int[] imageResIds;
	private int autoScrollDelay;
	private int indicatorRes;
	private int selectedIndicatorRes;

	private LinearLayout indicatorLayout;
	private TextView indexText;

	private String[] descriptions;
	private Context context;

	/**
	 * currentIndex is an image index from 0 to size − 1, not an adapter position; lastIndex is the
	 * dot currently highlighted.
	 */
	private int currentIndex = 0;
	private int lastIndex = 0;

	/**
	 * Null means auto-scroll is off; start and stop use this as their only flag.
	 */
	private Timer autoScrollTimer;

	public void stopAutoScroll() {
		if (autoScrollTimer != null) {
			autoScrollTimer.cancel();
			// Cleared after cancel because a cancelled java.util.Timer cannot take new tasks, so
			// startAutoScroll must build a fresh one.
			autoScrollTimer = null;
		}
	}

	public void startAutoScroll() {
		if (autoScrollTimer == null) {
			// Runs only with at least two images and a positive delay: first after one delay, then
			// every delay ms. A call while a timer is running does nothing.
			if (imageViews.size() > 1 && autoScrollDelay > 0) {
				autoScrollTimer = new Timer();
				autoScrollTimer.schedule(new AutoScrollTask(this),
						autoScrollDelay, autoScrollDelay);
			}
		}
	}

	public void initialize(Context context, String[] imageUrls,
			int[] imageResIds, int autoScrollDelay,
			LinearLayout indicatorLayout, int selectedIndicatorRes,
			int indicatorRes, TextView indexText, String[] descriptions) {
		this.context = context;
		this.imageUrls = imageUrls;
		this.imageResIds = imageResIds;
		this.autoScrollDelay = autoScrollDelay;
		this.indicatorLayout = indicatorLayout;
		this.selectedIndicatorRes = selectedIndicatorRes;
		this.indicatorRes = indicatorRes;
		this.indexText = indexText;
		this.descriptions = descriptions;

		createImageViews();
		setAdapter(new PagerGalleryAdapter(this));

		// getParent() must be non-null, so the view has to be attached before initialize;
		// ancestors are asked not to intercept this view's touches.
		getParent().requestDisallowInterceptTouchEvent(true);
		setOnItemClickListener(this);
		setOnTouchListener(this);
		setOnItemSelectedListener(this);

		setSoundEffectsEnabled(false);
		setAnimationDuration(700);
		setUnselectedAlpha(1);
		setSpacing(0);

		// Example: getCount() 1000 and 3 images give 500, then 500 / 3 * 3 = 498, and 498 % 3 = 0.
		int middle = getCount() / 2;
		middle = middle / imageViews.size() * imageViews.size();// make it be the
																// first image.
		// The dots come first: the selection below may report onItemSelected at once.
		updateIndicators();
		setSelection(middle);
		setFocusableInTouchMode(true);

		startAutoScroll();
	}

	private ItemClickCallback itemClickCallback;
	private TouchClickCallback touchClickCallback;

	public void setMyOnItemClickListener(ItemClickCallback itemClickCallback) {
		this.itemClickCallback = itemClickCallback;
	}

	public void setMyOnTouchClickListener(TouchClickCallback touchClickCallback) {
		this.touchClickCallback = touchClickCallback;
	}

	public void notifyTouchStart() {
		if (touchClickCallback != null) {
			touchClickCallback.onTouchDown();
		}
	}

	public void notifyTouchEnd() {
		if (touchClickCallback != null) {
			touchClickCallback.onTouchUp();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (itemClickCallback != null) {
			// Passes the image index, not the adapter position Gallery supplies.
			itemClickCallback.onItemClick(currentIndex);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Example: position 500 with 3 images gives index 2.
		currentIndex = position % imageViews.size();

		// Dots, index text and lastIndex change only when there are at least two images; the text
		// shows the zero-based index.
		if (indicatorLayout != null && imageViews.size() > 1) {
			indicatorLayout.getChildAt(lastIndex).setBackgroundResource(
					indicatorRes);
			indicatorLayout.getChildAt(currentIndex).setBackgroundResource(
					selectedIndicatorRes);
			if (indexText != null) {
				indexText.setText("" + currentIndex);
			}
			lastIndex = currentIndex;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Down and every move stop auto-scroll and call onTouchDown, so the callback runs once per
		// move event as well.
		if (MotionEvent.ACTION_UP == event.getAction()
				|| MotionEvent.ACTION_CANCEL == event.getAction()) {
			startAutoScroll();
			notifyTouchEnd();
		} else {
			stopAutoScroll();
			notifyTouchStart();
		}
		// Returning false lets Gallery go on handling the touch itself.
		return false;
	}

}
