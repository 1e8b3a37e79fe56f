package com.pridalor.yyt.widget.photoview;

import android.view.View;

/**
 * Told by PhotoViewAttacher about a single tap on its image view, with the tap's coordinates.
 */
public interface OnViewTapListener {
	void onViewTap(View view, float x, float y);
}
