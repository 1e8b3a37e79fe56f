package com.pridalor.yyt.widget.dialog;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler that closes the product popup when a touch is released outside root vertically.
 */
class ProductPopupTouchListener implements View.OnTouchListener {

	final ProductDiscountPopup popup;

	ProductPopupTouchListener(ProductDiscountPopup popup) {
		this.popup = popup;
	}

	// Dismisses the popup when a touch is released above or below its content
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// getTop and getBottom are relative to root's parent, while the event's y is relative to
		// contentView.
		int height = popup.root.getTop();
		int top = height;
		int bottom = popup.root.getBottom();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < top) {
				popup.dismiss();
			}
			if (y > bottom) {
				popup.dismiss();
			}
		}
		// Returning true on ACTION_DOWN lets the matching ACTION_UP reach this listener.
		return true;
	}

}
