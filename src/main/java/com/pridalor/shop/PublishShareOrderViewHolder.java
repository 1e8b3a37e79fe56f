/*
 * Caches the image view of one share-order grid cell, so that recycled rows skip findViewById.
 */
package com.pridalor.shop;

import android.widget.ImageView;

public class PublishShareOrderViewHolder {
	final PublishShareOrderImageAdapter adapter;
	public ImageView imageView;
	
	public PublishShareOrderViewHolder(PublishShareOrderImageAdapter adapter) {
		this.adapter = adapter;
	}
	
}
