/*
 * Restarts the fragment's list on a click: it goes back to page 1, empties the loaded products,
 * shows the loading dialog and starts a new load.
 */
package com.pridalor.yyt.fragment;

import android.view.View;

import com.pridalor.yyt.util.UiUtils;

class JoinClickListener implements View.OnClickListener {
	
	final UserProductsFragment outer;
	
	JoinClickListener(UserProductsFragment outer) {
		super();
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		outer.page = 1;
		if (outer.products != null && outer.products.size() > 0) {
			outer.products.clear();
		}
		UiUtils.showDialog(outer.loadingDialog);
		outer.loadData();
	}
}
