/*
 * Raises a cart row's buy count by one per click, up to the product's remaining count. It then
 * saves the product, refreshes the count field and status button, and posts message 3 with the
 * product to the adapter's handler when the row is checked.
 */
package com.pridalor.yyt.adapter;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pridalor.yyt.entity.Product;

import org.apache.commons.lang3.StringUtils;

class IncreaseClickListener implements OnClickListener {
	private Product product;

	private Button statusButton;

	private EditText countEdit;

	private CheckBox checkBox;

	public IncreaseClickListener(ProductCountAdapter adapter, Product product,
			EditText countEdit, Button statusButton, CheckBox checkBox) {
		this.adapter = adapter;
		this.product = product;
		this.countEdit = countEdit;
		this.statusButton = statusButton;
		this.checkBox = checkBox;
	}

	public void onClick(View v) {
		int buyNumInt = product.getBuyCount();
		// Nothing happens when the remaining count is missing, blank or the text "null", or when
		// the buy count already reaches it. With remaining "5", a count of 4 becomes 5 and a count
		// of 5 stays 5.
		if ((!StringUtils.isNotEmpty(product.getRemainCount()))
				|| product.getRemainCount() == null
				|| "null".equals(product.getRemainCount())
				|| buyNumInt >= Integer.parseInt(product.getRemainCount()))
			return;
		// 每次只允许一件
		buyNumInt = buyNumInt + 1;

		product.setBuyCount(buyNumInt);
		// Saves through the static store shared by ProductCountAdapter's count listeners.
		ProductCountAdapter.productStore.updateBuyNo(product);

		countEdit.setText(buyNumInt + "");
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
