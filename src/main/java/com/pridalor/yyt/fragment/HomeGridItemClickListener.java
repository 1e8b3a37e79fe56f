/*
 * Opens a product when a grid cell is tapped. It reads the Product at that position and, when it
 * is not null, starts a LoadProductTask with the fragment's application and activity, the product
 * id and an empty string.
 */
package com.pridalor.yyt.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.task.LoadProductTask;

class HomeGridItemClickListener implements OnItemClickListener {

	final HomeGridFragment fragment;
	
	HomeGridItemClickListener(HomeGridFragment f) {
		fragment = f;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Product product = (Product) parent.getItemAtPosition(position);
		if (product != null) {
			new LoadProductTask(fragment.app, fragment.getActivity(), product.getId(), "").execute();
		}
	}
	
}
