/*
 * Plain holder pairing an item's view, its parent, a selection flag and its data.
 */
package com.pridalor.yyt.views;

import android.view.View;
import android.view.ViewGroup;

/**
 * 条目当前的信息
 */
class ItemHolder {
	public View view;
	/** 条目所装载的ViewGroup */
	public ViewGroup parent;
	public boolean selected;
	/** 条目当前所包含的数据 */
	public Object tag;
}
