/*
 * Lowers a cart row's buy count by one per click. It then saves the product, refreshes the count
 * field and status button, and posts message 3 with the product to the adapter's handler if the
 * row is checked.
 */
package com.pridalor.yyt.adapter;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pridalor.yyt.entity.Product;

class DecreaseClickListener implements OnClickListener {

	private Product product;

	private Button statusButton;

	private EditText countEdit;

	private CheckBox checkBox;

	public DecreaseClickListener(ProductCountAdapter adapter, Product product,
			EditText countEdit, Button statusButton, CheckBox checkBox) {
		this.adapter = adapter;
		this.product = product;
		this.countEdit = countEdit;
		this.statusButton = statusButton;
		this.checkBox = checkBox;
	}

	public void onClick(View v) {
		int buyNumInt = product.getBuyCount();
		// A count of 1 stops here: 2 becomes 1, but 1 stays 1.
		if (buyNumInt == 1)
			return;

		buyNumInt = buyNumInt - 1;

		product.setBuyCount(buyNumInt);
		// Persists the new count through the adapter-wide static store that all four count
		// listeners share.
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
