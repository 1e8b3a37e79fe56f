/*
 * When the dialog it listens on is cancelled, onCancel calls NoSunFragment.cancelTextTasks to stop
 * pending loads.
 */
package com.pridalor.yyt.fragment;

import android.content.DialogInterface;

class NoSunCancelListener implements DialogInterface.OnCancelListener {
	
	final NoSunFragment outer;
	
	NoSunCancelListener(NoSunFragment outer) {
		super();
		this.outer = outer;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		outer.cancelTextTasks();
	}

}
