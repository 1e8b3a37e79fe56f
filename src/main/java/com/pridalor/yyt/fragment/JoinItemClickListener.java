/*
 * Opens JoinDetailsActivity for the tapped row and passes that row's Product as a Serializable
 * extra under the key "product".
 */
package com.pridalor.yyt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pridalor.shop.JoinDetailsActivity;
import com.pridalor.yyt.entity.Product;

class JoinItemClickListener implements AdapterView.OnItemClickListener {
	
	final UserProductsFragment outer;
	
	JoinItemClickListener(UserProductsFragment outer) {
		super();
		this.outer = outer;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Product item = (Product) parent.getItemAtPosition(position);
		// A row with no data item, such as a footer added without data, gives null and opens
		// nothing.
		if (item == null) {
			return;
		}

		Bundle bundle = new Bundle();
		bundle.putSerializable("product", item);

		Intent intent = new Intent(outer.getActivity(),
				JoinDetailsActivity.class);
		intent.putExtras(bundle);
		outer.startActivity(intent);

	}
}
