/*
 * Toggles a cart row's checkbox on tap and records the new state in the adapter's shared
 * checked-state map under the row position. It then adds the row's product to selectedItems or
 * removes it, and posts messages 1 and 2 so the handler refreshes the buttons and the totals.
 */
package com.pridalor.shop;

import android.view.View;
import android.widget.AdapterView;

import com.pridalor.yyt.adapter.ProductCountAdapter;
import com.pridalor.yyt.adapter.ProductViewHolder;
import com.pridalor.yyt.entity.Product;

class ShopCartItemClickListener implements AdapterView.OnItemClickListener {

	final ShopCartActivity activity;

	ShopCartItemClickListener(ShopCartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped row view's tag must hold a ProductViewHolder, or this cast fails.
		ProductViewHolder vh = (ProductViewHolder) view.getTag();
		Product p = (Product) parent.getItemAtPosition(position);
		vh.checkBox.toggle();
		ProductCountAdapter.getCheckedStates().put(position, vh.checkBox.isChecked());
		if (vh.checkBox.isChecked()) {
			activity.selectedItems.add(p);
		} else {
			activity.selectedItems.remove(p);
		}
		//update price
		activity.handler.sendEmptyMessage(1);
		activity.handler.sendEmptyMessage(2);

	}

}
