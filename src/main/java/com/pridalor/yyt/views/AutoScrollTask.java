package com.pridalor.yyt.views;

import java.util.TimerTask;

/**
 * Runs on the gallery's timer thread and asks the gallery's handler to show the next image.
 */
class AutoScrollTask extends TimerTask {
	final PagerGalleryView gallery;

	AutoScrollTask(PagerGalleryView gallery) {
		this.gallery = gallery;
	}

	@Override
	public void run() {
		gallery.handler.sendEmptyMessage(PagerGalleryHandler.NEXT);
	}
}
