package com.pridalor.yyt.adapter;

/**
 * Receives this grid's selected count after each toggle. The count leaves out
 * PhotoPicker.paths.
 */
public interface CountChangeListener {

	public void onCountChanged(int count);

}
