/*
 * Caches one grid cell's thumbnail, check mark and overlay views. PicGridAdapter keeps it as the
 * cell's tag so the cell can be reused.
 */
package com.pridalor.yyt.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PicGridHolder {
	/**
	 * 缩略图
	 */
	ImageView imageView;
	/**
	 * 选择框
	 */
	ImageView checkView;
	/**
	 * 遮罩层
	 */
	TextView overlay;

	PicGridHolder(PicGridAdapter adapter) {
		owner = adapter;
	}

	final PicGridAdapter owner;
}
