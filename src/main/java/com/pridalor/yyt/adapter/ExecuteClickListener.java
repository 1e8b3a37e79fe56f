/*
 * Starts a LoadProductTask for the row's product id, using the purchased adapter's application and
 * context, an empty string argument and an empty execute array.
 */
package com.pridalor.yyt.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.task.LoadProductTask;

class ExecuteClickListener implements OnClickListener {
	ExecuteClickListener(PurchasedAdapter adapter, Product product) {
		owner = adapter;
		this.product = product;
	}

	public void onClick(View v) {
		new LoadProductTask(owner.application, owner.context, product.getId(), "")
				.execute(new String[0]);
	}

	final PurchasedAdapter owner;
	private final Product product;
}
