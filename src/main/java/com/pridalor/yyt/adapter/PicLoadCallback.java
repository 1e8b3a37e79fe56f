/*
 * Applies a bitmap from PicLoader to a grid thumbnail only when the request tag in objs[0] still
 * equals the ImageView's tag, which PicGridAdapter.getView set. A mismatch means the view was
 * reused for another picture, so the bitmap is dropped. A null view or bitmap is ignored.
 */
package com.pridalor.yyt.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.pridalor.yyt.widget.pic.ImageLoadCallback;

class PicLoadCallback implements ImageLoadCallback {
	@Override
	public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... objs) {
		if (imageView != null && bitmap != null) {
			String requestTag = (String) objs[0];
			String imageTag = (String) imageView.getTag();
			if (requestTag != null && requestTag.equals(imageTag)) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}

	PicLoadCallback(PicGridAdapter adapter) {
		owner = adapter;
	}

	final PicGridAdapter owner;
}
