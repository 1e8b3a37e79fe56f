/*
 * Exposes a CircularProgress's current global angle as a Float Property, so property animators can
 * read and write it. Both get and set act on the object passed in, not on the stored progress
 * field.
 */
package com.pridalor.yyt.views;

import android.util.Property;

class GlobalAngleProperty extends Property<CircularProgress, Float> {

	final CircularProgress progress;

	GlobalAngleProperty(CircularProgress progress, Class<Float> type,
			String name) {
		super(type, name);
		this.progress = progress;
	}

	public Float getGlobalAngle(CircularProgress object) {
		return object.getCurrentGlobalAngle();
	}

	public void setGlobalAngle(CircularProgress object, Float value) {
		// Unboxing means a null value throws NullPointerException.
		object.setCurrentGlobalAngle(value.floatValue());
	}

	@Override
	public Float get(CircularProgress object) {
		return getGlobalAngle(object);
	}

	@Override
	public void set(CircularProgress object, Float value) {
		setGlobalAngle(object, value);
	}
}
