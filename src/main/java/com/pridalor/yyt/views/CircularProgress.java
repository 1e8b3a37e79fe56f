package com.pridalor.yyt.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Endless circular progress: an arc that turns (global angle, GlobalAngleProperty) while it grows
 * and shrinks (sweep angle, SweepAngleProperty). It runs while the view is attached.
 */
public class CircularProgress extends View {

	private static final int MIN_SWEEP_ANGLE = 30;

	private final RectF bounds = new RectF();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float borderWidth;

	private ObjectAnimator angleAnimator;
	private ObjectAnimator sweepAnimator;
	/** True while the arc grows, false while it shrinks. */
	private boolean appearing = true;
	private float currentGlobalAngleOffset;
	private float currentGlobalAngle;
	private float currentSweepAngle;

	public CircularProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		borderWidth = 3 * getResources().getDisplayMetrics().density;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(borderWidth);
		paint.setColor(Color.parseColor("#189CFB"));
	}

	public Float getCurrentGlobalAngle() {
		return currentGlobalAngle;
	}

	public void setCurrentGlobalAngle(float angle) {
		currentGlobalAngle = angle;
		invalidate();
	}

	public Float getCurrentSweepAngle() {
		return currentSweepAngle;
	}

	public void setCurrentSweepAngle(float angle) {
		currentSweepAngle = angle;
		invalidate();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		angleAnimator = ObjectAnimator.ofFloat(this, new GlobalAngleProperty(this, Float.class, "angle"), 360f);
		angleAnimator.setInterpolator(new LinearInterpolator());
		angleAnimator.setDuration(2000);
		angleAnimator.setRepeatMode(ValueAnimator.RESTART);
		angleAnimator.setRepeatCount(ValueAnimator.INFINITE);

		sweepAnimator = ObjectAnimator.ofFloat(this, new SweepAngleProperty(this, Float.class, "arc"),
				360f - MIN_SWEEP_ANGLE * 2);
		sweepAnimator.setInterpolator(new DecelerateInterpolator());
		sweepAnimator.setDuration(600);
		sweepAnimator.setRepeatMode(ValueAnimator.RESTART);
		sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);
		sweepAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationRepeat(Animator animation) {
				// After shrinking, the arc starts growing from where its tail stopped.
				appearing = !appearing;
				if (appearing) {
					currentGlobalAngleOffset = (currentGlobalAngleOffset + MIN_SWEEP_ANGLE * 2) % 360;
				}
			}
		});
		angleAnimator.start();
		sweepAnimator.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		angleAnimator.cancel();
		sweepAnimator.cancel();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		bounds.set(borderWidth / 2f + 0.5f, borderWidth / 2f + 0.5f, w - borderWidth / 2f - 0.5f,
				h - borderWidth / 2f - 0.5f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float startAngle = currentGlobalAngle - currentGlobalAngleOffset;
		float sweepAngle = currentSweepAngle;
		if (appearing) {
			sweepAngle += MIN_SWEEP_ANGLE;
		} else {
			startAngle = startAngle + sweepAngle;
			sweepAngle = 360 - sweepAngle - MIN_SWEEP_ANGLE;
		}
		canvas.drawArc(bounds, startAngle, sweepAngle, false, paint);
	}
}
