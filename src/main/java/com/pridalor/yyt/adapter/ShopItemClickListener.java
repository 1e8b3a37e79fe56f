/*
 * Opens the image preview for a tapped shop grid cell, giving it the tapped position and the whole
 * image array the grid was built from.
 */
package com.pridalor.yyt.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.pridalor.yyt.util.UiUtils;

class ShopItemClickListener implements AdapterView.OnItemClickListener {

	final ShopAdapter adapter;
	private final String[] images;

	ShopItemClickListener(ShopAdapter adapter, String[] images) {
		this.adapter = adapter;
		this.images = images;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		UiUtils.openImagePreview(adapter.context, position, images);
	}
}
