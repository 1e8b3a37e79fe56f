/*
 * Opens a discount popup for the coupon tapped in the ticket list.
 */
package com.pridalor.shop;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.pridalor.yyt.entity.DiscountInfo;
import com.pridalor.yyt.widget.dialog.ProductDiscountPopup;

class DiscountTicketItemClickListener implements AdapterView.OnItemClickListener {
	final DiscountTicketActivity activity;
	DiscountTicketItemClickListener(DiscountTicketActivity discountTicketActivity) {
		activity = discountTicketActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the tapped row's data straight from the list's adapter.
		DiscountInfo discountInfo = (DiscountInfo) parent.getItemAtPosition(position);

		ProductDiscountPopup discountPopup = new ProductDiscountPopup(activity, discountInfo);
		// The popup is anchored to the activity's wrapper view and pinned bottom-centre with no
		// offset.
		discountPopup.showAtLocation((View) activity.findViewById(R.id.wrapper), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
