/*
 * A touch handler for CombinationRulePopup that compares each event's y coordinate with the top
 * and bottom of layout_root, looked up again on every event.
 */
package com.pridalor.yyt.widget.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.pridalor.shop.R;

class RulePopupTouchListener implements View.OnTouchListener {

	final CombinationRulePopup popup;

	RulePopupTouchListener(CombinationRulePopup popup) {
		this.popup = popup;
	}

	// Dismisses the popup when a touch is released above or below its content
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// height and top hold the same value; only top and bottom are compared.
		int height = popup.contentView.findViewById(R.id.layout_root).getTop();
		int top = height;
		int bottom = popup.contentView.findViewById(R.id.layout_root)
				.getBottom();
		int y = (int) event.getY();
		// Only the release counts. The x position is ignored, so releases to the left or right of
		// the content within its vertical range keep the popup open.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < top) {
				popup.dismiss();
			}
			if (y > bottom) {
				popup.dismiss();
			}
		}
		// Returns true for every event, consuming all touches on the content view, including those
		// inside layout_root.
		return true;
	}

}
