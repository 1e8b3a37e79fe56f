/*
 * Holds one row's image, title and price views for ImageGroupAdapter, together with a reference to
 * that adapter.
 */
package com.pridalor.yyt.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageHolder {
	ImageHolder(ImageGroupAdapter adapter) {
		owner = adapter;
	}

	final ImageGroupAdapter owner;

	ImageView imageView;
	TextView titleView;
	TextView priceView;
}
