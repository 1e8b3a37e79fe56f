/*
 * When the dialog it is registered on is cancelled, onCancel asks the owning UserProductsFragment
 * to cancel its data tasks.
 */
package com.pridalor.yyt.fragment;

import android.content.DialogInterface;

class JoinCancelListener implements DialogInterface.OnCancelListener {

	final UserProductsFragment outer;

	JoinCancelListener(UserProductsFragment outer) {
		super();
		this.outer = outer;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		outer.cancelDataTasks();
	}

}
