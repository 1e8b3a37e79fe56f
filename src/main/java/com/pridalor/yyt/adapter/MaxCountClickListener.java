/*
 * Handles the status button by setting a cart row's buy count straight to the product's remaining
 * count. Unlike the one-step listeners, it also writes the count view. Like them, it saves the
 * product, restyles the button and posts message 3 to the adapter's handler when the row is
 * checked.
 */
package com.pridalor.yyt.adapter;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pridalor.yyt.entity.Product;

import org.apache.commons.lang3.StringUtils;

class MaxCountClickListener implements OnClickListener {
	private Product product;

	private Button statusButton;

	private EditText countEdit;

	private CheckBox checkBox;

	private TextView countView;

	public MaxCountClickListener(ProductCountAdapter adapter, Product product,
			Button statusButton, EditText countEdit, TextView countView,
			CheckBox checkBox) {
		this.adapter = adapter;
		this.product = product;
		this.statusButton = statusButton;
		this.countEdit = countEdit;
		this.countView = countView;
		this.checkBox = checkBox;
	}

	public void onClick(View v) {
		int buyNumInt = product.getBuyCount();
		// Uses the same guard as the increase listener: a missing, blank or "null" remaining
		// count, or a count already at or above it, leaves everything unchanged.
		if ((!StringUtils.isNotEmpty(product.getRemainCount()))
				|| product.getRemainCount() == null
				|| "null".equals(product.getRemainCount())
				|| buyNumInt >= Integer.parseInt(product.getRemainCount()))
			return;
		// Example: remaining "8" and count 3 gives count 8. Both text views then show "8", and
		// updateButtonStyle picks the warn style because 8 >= 8.
		buyNumInt = Integer.parseInt(product.getRemainCount());

		product.setBuyCount(buyNumInt);
		ProductCountAdapter.productStore.updateBuyNo(product);

		countEdit.setText(product.getRemainCount());
		countView.setText(product.getRemainCount());
		adapter.updateButtonStyle(product, statusButton);
		// 通知
		if (checkBox.isChecked()) {
			Message msg = Message.obtain();
			msg.what = 3;
			msg.obj = product;
			adapter.handler.sendMessage(msg);
		}
	}

	final ProductCountAdapter adapter;
}
