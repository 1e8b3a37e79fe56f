package com.pridalor.yyt.views;

import android.util.Property;

/**
 * Animatable property for the sweep angle of a CircularProgress.
 */
class SweepAngleProperty extends Property<CircularProgress, Float> {

	final CircularProgress progress;

	SweepAngleProperty(CircularProgress progress, Class<Float> type,
			String name) {
		super(type, name);
		this.progress = progress;
	}

	public Float getSweepAngle(CircularProgress object) {
		return object.getCurrentSweepAngle();
	}

	public void setSweepAngle(CircularProgress object, Float value) {
		object.setCurrentSweepAngle(value.floatValue());
	}

	@Override
	public Float get(CircularProgress object) {
		return getSweepAngle(object);
	}

	/**
	 * Acts on the object passed in, not the stored progress.
	 */
	@Override
	public void set(CircularProgress object, Float value) {
		setSweepAngle(object, value);
	}
}
