package com.pridalor.yyt.entity;

import java.util.ArrayList;

/**
 * A parsed reply: a page of items, or a single item (also a raw reply text kept for later parsing),
 * plus the slide images and the page total where the reply has them.
 */
public class ListResponse<T> {

	private ArrayList<T> list;
	private T item;
	private String[] images;
	private int pageTotal;

	public ArrayList<T> getList() {
		return list;
	}

	public void setList(ArrayList<T> list) {
		this.list = list;
	}

	public T getItem() {
		return item;
	}

	public void setItem(T item) {
		this.item = item;
	}

	public String[] getImages() {
		return images;
	}

	public void setImages(String[] images) {
		this.images = images;
	}

	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}
}
