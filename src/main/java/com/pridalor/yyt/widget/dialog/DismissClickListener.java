/*
 * Click listener that dismisses the dialog held by the given AlertDialogBuilder.
 */
package com.pridalor.yyt.widget.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final AlertDialogBuilder popUp;
    
	DismissClickListener(AlertDialogBuilder popUp) {
        this.popUp = popUp;
    }

	@Override
	public void onClick(View v) {
		popUp.dialog.dismiss();
	}
	
}
