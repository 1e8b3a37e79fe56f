/*
 * Dialog item handler that ignores the selected index and always passes the SettingActivity to
 * SettingDialogActions.onFirstItem, so every item triggers that same action.
 */
package com.pridalor.shop;

import com.pridalor.yyt.util.SettingDialogActions;
import com.pridalor.yyt.widget.dialog.ItemSelectListener;

class SettingDialogFirstListener implements ItemSelectListener {
	final SettingActivity activity;
     
	SettingDialogFirstListener(SettingActivity activity) {
        this.activity = activity;
    }
	
	@Override
    public void onItemSelected(int which) {
        SettingDialogActions.onFirstItem(activity);
    }
}
