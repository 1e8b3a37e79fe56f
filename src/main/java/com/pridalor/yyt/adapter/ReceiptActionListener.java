/*
 * On tap, runs a LoadProductTask built from the owning adapter's application object and context
 * and the receipt's product id.
 */
package com.pridalor.yyt.adapter;

import android.view.View;

import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.task.LoadProductTask;

class ReceiptActionListener implements View.OnClickListener {
	final ReceiptListAdapter adapter;
	private Product receipt;

	public ReceiptActionListener(ReceiptListAdapter adapter, Product item) {
		this.adapter = adapter;
		this.receipt = item;
	}

	@Override
	public void onClick(View v) {
		new LoadProductTask(adapter.app, adapter.context, receipt.getProductId(), "").execute();
	}
}
