/*
 * On click, sets the list to stack from the bottom if it does not already, then sets it back to
 * stack from the top, so every click ends with top stacking.
 */
package com.pridalor.shop;

import android.view.View;

class SharesStackToggleListener implements View.OnClickListener {

	final SharesProductActivity activity;
	
	SharesStackToggleListener(SharesProductActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (!activity.listView.isStackFromBottom()) {
			activity.listView.setStackFromBottom(true);
		}
		activity.listView.setStackFromBottom(false);
	}

}
