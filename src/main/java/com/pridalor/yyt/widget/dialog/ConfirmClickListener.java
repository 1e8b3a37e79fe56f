/*
 * On confirm, passes the area picker's selected province, city, district and code to its callback,
 * then dismisses the dialog.
 */
package com.pridalor.yyt.widget.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final CascadeWheelDialog dialog;
	
	ConfirmClickListener(CascadeWheelDialog dialog) {
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		dialog.callback.onTexts(dialog.selectedProvince
				, dialog.selectedCity, dialog.selectedDistrict, dialog.selectedCode);
        dialog.dialog.dismiss();
	}
}
