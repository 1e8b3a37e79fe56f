/*
 * Starts the dialog's loading animation when posted and run on a view's queue.
 */
package com.pridalor.yyt.widget.dialog;

class AnimationStarter implements Runnable {
	final LoadingDialog dialog;

	AnimationStarter(LoadingDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		dialog.animation.start();
	}
}
