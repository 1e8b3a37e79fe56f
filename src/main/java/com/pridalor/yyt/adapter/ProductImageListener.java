/*
 * Opens the account screen for the user attached to the tapped product, reading the user id at
 * click time and handing the adapter's session store and context along.
 */
package com.pridalor.yyt.adapter;

import android.view.View;

import com.pridalor.yyt.entity.ProductDetail;
import com.pridalor.yyt.util.UiUtils;

class ProductImageListener implements View.OnClickListener {
	final ProductAdapter adapter;
	private final ProductDetail item;

	ProductImageListener(ProductAdapter adapter, ProductDetail item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		UiUtils.openUserAccount(adapter.session, adapter.context, item.getUser().getUserId());
	}
}
