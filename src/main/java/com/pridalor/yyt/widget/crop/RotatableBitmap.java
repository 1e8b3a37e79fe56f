/*
 * Pairs a bitmap with a rotation in degrees and works out the matrix and on-screen size needed to
 * draw it upright. getTransformMatrix relies on getDisplayWidth and getDisplayHeight, which swap
 * the bitmap's sides for quarter turns.
 */
package com.pridalor.yyt.widget.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

class RotatableBitmap {
	private Bitmap bitmap;
	private int rotation;
	
	public RotatableBitmap(Bitmap bitmap, int rotation) {
		this.bitmap = bitmap;
		this.rotation = rotation % 360;
	}
	
	public int getRotation() {
		return rotation;
	}
	
	public void setRotation(int rotation) {
		this.rotation = rotation;
	}
	
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	
	public Bitmap getBitmap() {
		return bitmap;
	}
	
	public Matrix getTransformMatrix() {
		Matrix matrix = new Matrix();
		if (bitmap != null && rotation != 0) {
			// Moves the bitmap centre to the origin, rotates about it, then shifts it to the
			// centre of the rotated box; for 400x300 at 90 degrees that is (-200,-150), then
			// (150,200).
			matrix.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
			matrix.postRotate(rotation);
			matrix.postTranslate(getDisplayWidth() / 2, getDisplayHeight() / 2);
		}
		return matrix;
	}
	
	public boolean isSideways() {
		// Odd quarter turns swap the axes: 90 gives 1 and 270 gives 3, while 180 gives 2 and is
		// not sideways.
		return (rotation / 90) % 2 != 0;
	}
	
	public int getDisplayWidth() {
		return bitmap == null ? 0 : (isSideways() ? bitmap.getHeight() : bitmap.getWidth());
	}
	
	public int getDisplayHeight() {
		return bitmap == null ? 0 : (isSideways() ? bitmap.getWidth() : bitmap.getHeight());
	}
	
	public void recycle() {
		if (bitmap != null) {
			bitmap.recycle();
			// Clearing the field makes both display sizes 0 and getTransformMatrix return an
			// identity matrix afterwards.
			bitmap = null;
		}
	}
}
