package com.pridalor.yyt.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Tab of a bottom bar: an icon (android:src) above a text (android:text, android:textSize). The
 * icon and text are drawn grey and, over that, in the highlight colour (android:textColor) with
 * the alpha given to setIconAlpha, so the tab changes colour gradually.
 */
public class ChangeColorIconWithText extends View {

	/** Framework attributes read from the layout, in ascending id order as obtainStyledAttributes needs. */
	private static final int[] ATTRS = { android.R.attr.textSize, android.R.attr.textColor,
			android.R.attr.src, android.R.attr.text };

	private Drawable icon;
	private String text = "";
	private int color = Color.parseColor("#189CFB");
	private int iconAlpha;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ChangeColorIconWithText(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
		textPaint.setTextSize(a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				12, getResources().getDisplayMetrics())));
		color = a.getColor(1, color);
		icon = a.getDrawable(2);
		if (a.getText(3) != null) {
			text = a.getText(3).toString();
		}
		a.recycle();
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * @param alpha 0 shows the tab grey, 255 fully in the highlight colour
	 */
	public void setIconAlpha(int alpha) {
		iconAlpha = Math.max(0, Math.min(255, alpha));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		float textHeight = fm.descent - fm.ascent;
		int side = (int) Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom() - textHeight);
		int left = (getWidth() - side) / 2;
		int top = (int) (getHeight() - side - textHeight) / 2;
		float baseline = top + side - fm.ascent;

		if (icon != null && side > 0) {
			Drawable d = icon.mutate();
			d.setBounds(left, top, left + side, top + side);
			d.clearColorFilter();
			d.setAlpha(255);
			d.draw(canvas);
			if (iconAlpha > 0) {
				d.setColorFilter(color, PorterDuff.Mode.SRC_IN);
				d.setAlpha(iconAlpha);
				d.draw(canvas);
			}
		}
		textPaint.setColor(Color.GRAY);
		canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
		if (iconAlpha > 0) {
			textPaint.setColor(color);
			textPaint.setAlpha(iconAlpha);
			canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
		}
	}
}
