/*
 * Handles the retry view's click in SharedFragment. It resets to page 1, clears the loaded items,
 * shows the loading dialog and reloads.
 */
package com.pridalor.yyt.fragment;

import android.view.View;

import com.pridalor.yyt.util.UiUtils;

class SharedClickListener implements View.OnClickListener {

	final SharedFragment outer;
	
	SharedClickListener(SharedFragment outer) {
		super();
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		outer.page = 1;
		if (outer.items != null && outer.items.size() > 0) {
			outer.items.clear();
		}
		UiUtils.showDialog(outer.loadingDialog);
		outer.loadData();
	}

}
