/*
 * Click handler that packs one receipt's Product into a Bundle under the key "product" and has the
 * owning ReceiptListAdapter navigate to the order progress screen with it.
 */
package com.pridalor.yyt.adapter;

import android.os.Bundle;
import android.view.View;

import com.pridalor.shop.OrderProgressActivity;
import com.pridalor.yyt.entity.Product;

class OrderProgressListener implements View.OnClickListener {

	final ReceiptListAdapter adapter;

	public OrderProgressListener(ReceiptListAdapter adapter, Product item) {
		this.adapter = adapter;
		this.product = item;
	}

	private Product product;

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("product", product);
		adapter.navigateTo(OrderProgressActivity.class, bundle);
	}

}
