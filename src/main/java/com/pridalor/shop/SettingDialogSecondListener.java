/*
 * Dialog item handler that ignores the selected index and always passes the SettingActivity to
 * SettingDialogActions.onSecondItem, so every item triggers that same action.
 */
package com.pridalor.shop;

import com.pridalor.yyt.util.SettingDialogActions;
import com.pridalor.yyt.widget.dialog.ItemSelectListener;

class SettingDialogSecondListener implements ItemSelectListener {
	final SettingActivity activity;

    SettingDialogSecondListener(SettingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemSelected(int which) {
        SettingDialogActions.onSecondItem(activity);
    }
}
