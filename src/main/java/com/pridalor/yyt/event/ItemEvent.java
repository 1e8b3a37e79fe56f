package com.pridalor.yyt.event;

/**
 * Posted when an item changes on a detail screen, so the list it was opened from can update the
 * row: the changed item, the list that opened it, and its position there.
 */
public class ItemEvent<T> {

	private T item;
	private String fromType;
	private int position;

	public ItemEvent(T item, String fromType, int position) {
		this.item = item;
		this.fromType = fromType;
		this.position = position;
	}

	public T getItem() {
		return item;
	}

	public int getPosition() {
		return position;
	}

	public String getFromType() {
		return fromType;
	}
}
