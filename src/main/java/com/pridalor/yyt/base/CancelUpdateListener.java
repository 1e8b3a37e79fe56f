/*
 * Click listener set on the update dialog's "later" button, holding the UpdateManager that built
 * the dialog.
 */
package com.pridalor.yyt.base;

import android.view.View;

class CancelUpdateListener implements View.OnClickListener{
	final UpdateManager updateManager;
	
	CancelUpdateListener(UpdateManager updateManager){
		this.updateManager = updateManager;
	}
	@Override
	public void onClick(View v) {
		
	}

}
