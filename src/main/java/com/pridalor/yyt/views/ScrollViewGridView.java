/*
 * Grid that, like ScrollGridView, measures to the height of all its rows, passes on every touch
 * except moves, and draws 0.4 dp divider lines over its cells after they are drawn. The column
 * count is inferred from the first child's width.
 */
package com.pridalor.yyt.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.pridalor.shop.R;
import com.pridalor.yyt.util.DensityUtils;

public class ScrollViewGridView extends GridView {

	public ScrollViewGridView(Context context) {
		super(context);
	}

	public ScrollViewGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		final View item = getChildAt(0);

		if (item != null) {
			// Example: width 1080 with 360-wide cells gives 3 columns.
			final int columnCount = getWidth() / item.getWidth();
			final int count = getChildCount();
			final Paint paint = new Paint();
			paint.setStrokeWidth(DensityUtils.dipToPx(getContext(), 0.4f));
			paint.setStyle(Style.STROKE);
			paint.setColor(getContext().getResources()
					.getColor(R.color.dev_color));
			View view;

			for (int i = 0; i < count; i++) {
				view = getChildAt(i);
				// Example with 7 children in 3 columns: children 2 and 5 end a row and get only a
				// bottom line; child 6 sits in the partial last row (7 > 6) and gets only a right
				// line; the others get both.
				if ((i + 1) % columnCount == 0) {
					canvas.drawLine(view.getLeft(), view.getBottom(),
							view.getRight(), view.getBottom(), paint);
				} else if ((i + 1) > (count - count % columnCount)) {
					canvas.drawLine(view.getRight(), view.getTop(),
							view.getRight(), view.getBottom(), paint);
				} else {
					canvas.drawLine(view.getRight(), view.getTop(),
							view.getRight(), view.getBottom(), paint);
					canvas.drawLine(view.getLeft(), view.getBottom(),
							view.getRight(), view.getBottom(), paint);
				}
			}

			if (count % columnCount != 0) {
				// For a partial last row, vertical lines are drawn at the right edge of the last
				// child and one cell width further for each following slot: 7 children in 3
				// columns leave 2 slots, giving lines at right and right + width.
				for (int i = 0; i < (columnCount - (count % columnCount)); i++) {
					final View lastView = getChildAt(count - 1);
					canvas.drawLine(lastView.getRight() + lastView.getWidth()
							* i, lastView.getTop(), lastView.getRight()
							+ lastView.getWidth() * i, lastView.getBottom(),
							paint);
				}
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// Same unbounded AT_MOST height as ScrollGridView.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Move events never reach the grid or its children; down and up still do, so presses and
		// releases are seen.
		if (ev.getAction() == MotionEvent.ACTION_MOVE)
			return false;
		else
			return super.dispatchTouchEvent(ev);
	}
}
