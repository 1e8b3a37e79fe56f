/*
 * Opens a tapped product from the newest-announced list by starting a LoadProductTask with the
 * product's id and an empty extra argument.
 */
package com.pridalor.shop;

import android.view.View;
import android.widget.AdapterView;

import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.task.LoadProductTask;

class NewestAnnouncedItemClickListener implements AdapterView.OnItemClickListener {

	final NewestAnnouncedActivity activity;

	NewestAnnouncedItemClickListener(NewestAnnouncedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Product product = (Product) parent.getItemAtPosition(position);
		// A null item, such as one from a header or footer row, is ignored, so no load starts.
		if (product != null) {
			LoadProductTask task = new LoadProductTask(activity.app, activity, product.getId(), "");
			task.execute();
		}
	}

}
