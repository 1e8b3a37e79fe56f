/*
 * Returns the tapped address to the screen that opened the list. receiveType picks
 * OrderProgressActivity or DiscountOrderActivity as the intent target. The address goes in as a
 * serializable extra, and the activity finishes with result code 1000.
 */
package com.pridalor.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.pridalor.yyt.entity.Address;

class ReceiveAddressItemClickListener implements AdapterView.OnItemClickListener {
	final ReceiveAddressActivity activity;
	
	ReceiveAddressItemClickListener(ReceiveAddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Address address = (Address) parent.getItemAtPosition(position);
		// Opened from SettingActivity the list only manages addresses: a tap returns nothing.
		if (address != null && !"SettingActivity".equals(activity.receiveType)) {
			CheckBox checkBox = (CheckBox) view.findViewById(R.id.choose_address_box);
			// The row's checkbox is toggled so the choice shows before the screen closes.
			checkBox.toggle();
			Intent intent = null;
			if ("OrderProgressActivity".equals(activity.receiveType)) {
				intent = new Intent(activity, OrderProgressActivity.class);
			}
			if ("DiscountOrderActivity".equals(activity.receiveType)) {
				intent = new Intent(activity, DiscountOrderActivity.class);
			}	
			Bundle bundle = new Bundle();
			bundle.putSerializable("address", address);
			intent.putExtras(bundle);
			activity.setResult(1000, intent);
			activity.finish();
		}
	}
	
}
