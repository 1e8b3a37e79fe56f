/*
 * Opens PublishShareOrderActivity for the row's product through the adapter's navigateTo. The
 * product is passed as a serializable Bundle entry under the key "product".
 */
package com.pridalor.yyt.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.pridalor.shop.PublishShareOrderActivity;
import com.pridalor.yyt.entity.Product;

class PublishClickListener implements OnClickListener {

	private Product product;

	public PublishClickListener(PurchasedAdapter adapter, Product product) {
		this.owner = adapter;
		this.product = product;
	}

	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("product", product);
		owner.navigateTo(PublishShareOrderActivity.class, bundle);
	}

	final PurchasedAdapter owner;
}
