package com.pridalor.yyt.entity;

/**
 * A search keyword, with its row id when it comes from the search history.
 */
public class IndexedText {

	private int index;
	private String text;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
