package com.pridalor.yyt.widget.pic;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Told by PicLoader on the UI thread when a bitmap for imageView is ready. params[0] is the image
 * path the load was asked for, so a recycled view can tell whether it still wants the bitmap.
 */
public interface ImageLoadCallback {
	void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params);
}
