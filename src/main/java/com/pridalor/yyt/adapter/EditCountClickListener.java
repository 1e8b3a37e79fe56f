/*
 * Opens a fresh count-entry dialog when the row's count field is tapped. The dialog is stored in
 * adapter.editDialog, where ConfirmClickListener and MaxCountWatcher later read its input field.
 * The product, count field, status button and checkbox sit in package-private fields so those
 * helpers can update the same row. The dialog's message shows the product's remaining count.
 */
package com.pridalor.yyt.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.widget.dialog.AlertDialogBuilder;

class EditCountClickListener implements OnClickListener {
	public EditCountClickListener(ProductCountAdapter adapter, Product product,
			EditText countEdit, Button statusButton, CheckBox checkBox) {
		this.adapter = adapter;
		this.product = product;
		this.countEdit = countEdit;
		this.statusButton = statusButton;
		this.checkBox = checkBox;
	}

	public void onClick(View v) {
		// A new dialog replaces any earlier one, so editDialog refers to the dialog from the
		// latest tap.
		adapter.editDialog = new AlertDialogBuilder(adapter.context).builder();
		adapter.editDialog.messageView.setText(this.product.getRemainCount());

		adapter.editDialog.inputEdit.addTextChangedListener(new MaxCountWatcher(
				EditCountClickListener.this));
		adapter.editDialog.setNegativeButton(
				"取消", new CancelClickListener2(this)).setPositiveButton("确定",
				new ConfirmClickListener(this)).show();
	}

	final ProductCountAdapter adapter;
	Product product;
	EditText countEdit;
	Button statusButton;
	CheckBox checkBox;
}
