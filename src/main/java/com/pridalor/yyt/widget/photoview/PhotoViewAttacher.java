package com.pridalor.yyt.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.pridalor.yyt.widget.scroll.ScrollDelegate;

/**
 * Makes an ImageView zoomable: a pinch zooms between the layout's fit (1x) and 3x, a drag or fling
 * moves the zoomed image within the view, and a single tap goes to the OnViewTapListener. The
 * image keeps its layout scale type until the first zoom.
 */
public class PhotoViewAttacher implements View.OnTouchListener, Runnable {

	private static final float MAX_SCALE = 3f;

	private final ImageView imageView;
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	private final ScrollDelegate scroller;
	/** The layout's fit, taken at the first zoom. */
	private final Matrix baseMatrix = new Matrix();
	/** The user's zoom and move on top of the fit. */
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final RectF rect = new RectF();
	private final float[] values = new float[9];
	private int flingX, flingY;
	private OnViewTapListener viewTapListener;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		scroller = ScrollDelegate.getScroller(imageView.getContext());
		gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (viewTapListener != null) {
					viewTapListener.onViewTap(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
				}
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (getScale() > 1f) {
					suppMatrix.postTranslate(-distanceX, -distanceY);
					applyMatrix();
				}
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (getScale() > 1f) {
					startFling((int) velocityX, (int) velocityY);
				}
				return true;
			}
		});
		scaleDetector = new ScaleGestureDetector(imageView.getContext(),
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						float scale = getScale();
						float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
						suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
						applyMatrix();
						return true;
					}
				});
		imageView.setOnTouchListener(this);
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		this.viewTapListener = listener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
			// A zoomed image keeps the drag, so a pager around it does not turn the page.
			v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
		}
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	private float getScale() {
		suppMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/**
	 * Draws the image with fit + user matrix, first moving it so it covers the view where it is
	 * large enough and is centred where it is not.
	 */
	private void applyMatrix() {
		Drawable d = imageView.getDrawable();
		if (d == null) {
			return;
		}
		if (imageView.getScaleType() != ScaleType.MATRIX) {
			baseMatrix.set(imageView.getImageMatrix());
			imageView.setScaleType(ScaleType.MATRIX);
		}
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		drawMatrix.mapRect(rect);
		float dx = shift(rect.left, rect.right, imageView.getWidth());
		float dy = shift(rect.top, rect.bottom, imageView.getHeight());
		suppMatrix.postTranslate(dx, dy);
		drawMatrix.postTranslate(dx, dy);
		rect.offset(dx, dy);
		imageView.setImageMatrix(drawMatrix);
	}

	private static float shift(float start, float end, int size) {
		if (end - start <= size) {
			return (size - (end - start)) / 2 - start;
		} else if (start > 0) {
			return -start;
		} else if (end < size) {
			return size - end;
		}
		return 0;
	}

	private void startFling(int velocityX, int velocityY) {
		// Scroll positions count from the image's left/top edge to the view's.
		flingX = Math.round(-rect.left);
		flingY = Math.round(-rect.top);
		int maxX = Math.max(0, Math.round(rect.width() - imageView.getWidth()));
		int maxY = Math.max(0, Math.round(rect.height() - imageView.getHeight()));
		scroller.fling(flingX, flingY, -velocityX, -velocityY, 0, maxX, 0, maxY, 0, 0);
		imageView.postOnAnimation(this);
	}

	/**
	 * One fling step per animation frame.
	 */
	@Override
	public void run() {
		if (!scroller.isFinished() && scroller.computeScrollOffset()) {
			suppMatrix.postTranslate(flingX - scroller.getCurrX(), flingY - scroller.getCurrY());
			applyMatrix();
			flingX = scroller.getCurrX();
			flingY = scroller.getCurrY();
			imageView.postOnAnimation(this);
		}
	}
}
