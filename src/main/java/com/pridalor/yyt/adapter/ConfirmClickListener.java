/*
 * Applies the number typed into the shared edit dialog to the row that opened it, reaching the
 * dialog, product and views through the owning EditCountClickListener. A positive value becomes
 * the product's buy count, the count field text, the status button style and the stored record.
 * When the row's checkbox is checked, the product is then posted to the adapter's handler as
 * message 3.
 */
package com.pridalor.yyt.adapter;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import org.apache.commons.lang3.StringUtils;

class ConfirmClickListener implements OnClickListener {
	ConfirmClickListener(EditCountClickListener editcountclicklistener) {
		owner = editcountclicklistener;
	}

	public void onClick(View v) {
		String number = owner.adapter.editDialog.inputEdit.getText().toString().trim();
		if (StringUtils.isNotEmpty(number)) {
			// Text that is empty after trimming is skipped above, and the next check drops zero or
			// negative values, so "0" changes nothing.
			int num = Integer.parseInt(number);
			if (num > 0) {
				owner.product.setBuyCount(num);
				owner.countEdit.setText(number);
				owner.adapter.updateButtonStyle(owner.product,
						owner.statusButton);
				ProductCountAdapter.productStore.updateBuyNo(owner.product);
				// 通知
				if (owner.checkBox.isChecked()) {
					Message msg = Message.obtain();
					msg.what = 3;
					msg.obj = owner.product;
					owner.adapter.handler.sendMessage(msg);
				}
			}

		}
	}

	final EditCountClickListener owner;
}
