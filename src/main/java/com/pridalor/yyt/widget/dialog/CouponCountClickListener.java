package com.pridalor.yyt.widget.dialog;

import android.view.View;

import com.pridalor.shop.R;

class CouponCountClickListener implements View.OnClickListener {
    final CouponPopupWindow popup;
    
	CouponCountClickListener(CouponPopupWindow popup) {
        this.popup = popup;
    }

	@Override
	public void onClick(View v) {
		String strCount = popup.countEdit.getText().toString().trim();
		// The field must hold an integer; empty text counts as 0.
		int count = strCount.isEmpty() ? 0 : Integer.parseInt(strCount);
		switch (v.getId()) {
		case R.id.btn_coupon_select_confirm:
			// Passes the trimmed text, not the parsed int.
			popup.callback.onCouponSelected(strCount);
			popup.dismiss();
			break;
		case R.id.btn_coupon_select_count_plus:
			// Increments only while the balance covers one more; for example, cost 3, owned 7 and
			// count 2 gives 9 > 7, so the count stays 2.
			if (popup.unitCost * (count + 1) <= popup.ownedCount) {
				popup.countEdit.setText((++count) + "");
				popup.requiredView.setText("需要" + count * popup.unitCost + "张福券");
			} else if (popup.unitCost * (count + 1) > popup.ownedCount) {
				popup.countEdit.setText( count + "");
				popup.requiredView.setText("需要" + count * popup.unitCost + "张福券");
			}
			break;
		case R.id.btn_coupon_select_count_minus:
			// The count never goes below 0.
			if (count != 0) {
				popup.countEdit.setText((--count) + "");
				popup.requiredView.setText("需要" + count * popup.unitCost + "张福券");
			}
			break;
		}

	}
	
}
