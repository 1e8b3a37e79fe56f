/*
 * Handles the retry view's click. It resets to page 1, clears the loaded products, shows the
 * loading dialog if it is hidden and starts a fresh load.
 */
package com.pridalor.yyt.fragment;

import android.view.View;

class NoSunClickListener implements View.OnClickListener {

	final NoSunFragment outer;

	NoSunClickListener(NoSunFragment outer) {
		super();
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		outer.page = 1;
		if (outer.products != null && outer.products.size() > 0) {
			outer.products.clear();
		}
		if (!outer.loadingDialog.isShowing()) {
			outer.loadingDialog.show();
		}
		outer.loadData();
	}

}
