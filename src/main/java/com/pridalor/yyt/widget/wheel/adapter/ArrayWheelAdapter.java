package com.pridalor.yyt.widget.wheel.adapter;

import android.content.Context;

/**
 * Items of a WheelView from an array; each item shows as its toString().
 */
public class ArrayWheelAdapter<T> {

	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	/**
	 * A null item or a position outside the array gives null.
	 */
	public CharSequence getItemText(int index) {
		if (index >= 0 && index < items.length && items[index] != null) {
			return items[index].toString();
		}
		return null;
	}
}
