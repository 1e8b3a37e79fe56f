package com.pridalor.yyt.views;

import android.os.Handler;
import android.os.Message;

/**
 * Moves the gallery on by one image on the UI thread when AutoScrollTask asks for it.
 */
class PagerGalleryHandler extends Handler {
	static final int NEXT = 1;

	final PagerGalleryView gallery;

	PagerGalleryHandler(PagerGalleryView gallery) {
		this.gallery = gallery;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == NEXT && gallery.getCount() > 0) {
			// The adapter repeats the images, so one step on is always the next image.
			gallery.setSelection(gallery.getSelectedItemPosition() + 1);
		}
	}
}
