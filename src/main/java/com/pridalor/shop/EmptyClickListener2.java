/*
 * Click handler tied to a SettingActivity whose onClick ignores the view and does nothing, so
 * clicks on a view given it have no effect.
 */
package com.pridalor.shop;

import android.view.View;
import android.view.View.OnClickListener;

class EmptyClickListener2 implements OnClickListener { 
     final SettingActivity activity;

     EmptyClickListener2(SettingActivity activity) {
           this.activity = activity;
     }
     
	@Override
	public void onClick(View v) {
		
	}
}
