/*
 * Applies a loaded bitmap to an ImageGroupAdapter image only while the request tag in objects[0]
 * still equals the ImageView's tag. This way, a view reused for another image is not overwritten
 * by a stale load. A null view or bitmap is ignored.
 */
package com.pridalor.yyt.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.pridalor.yyt.widget.pic.ImageLoadCallback;

class TaggedImageCallback implements ImageLoadCallback {

	@Override
	public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... objects) {
		if (imageView != null && bitmap != null) {
			String requestTag = (String) objects[0];
			String imageTag = (String) imageView.getTag();
			if (requestTag != null && requestTag.equals(imageTag)) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}

	TaggedImageCallback(ImageGroupAdapter adapter) {
		owner = adapter;
	}

	final ImageGroupAdapter owner;
}
