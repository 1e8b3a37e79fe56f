/*
 * Supplies image cells for a shop row's grid: each position reuses or inflates a cell, sizes its
 * image by how many images there are and loads the URL at that position. The owning ShopAdapter's
 * context drives inflation, dp conversion and loading.
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pridalor.shop.R;
import com.pridalor.yyt.util.DensityUtils;
import com.pridalor.yyt.util.ImageLoader;

class ShopImageGridAdapter extends ArrayAdapter<String> {

	private String[] images;
	final ShopAdapter owner;

	public ShopImageGridAdapter(ShopAdapter adapter, Context context, int resource, String[] images) {
		super(context, 0, images);
		this.owner = adapter;
		this.images = images;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(owner.context).inflate(R.layout.product_imagegrid_item, parent, false);
		}

		ImageView tagImage = (ImageView) view.findViewById(R.id.product_imagegrid_item_src);

		// The cast throws unless the image's parent in the cell layout is a LinearLayout.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tagImage.getLayoutParams();

		// One image fills a 200 by 175 dp frame; with more, each image is an 80 dp square.
		if (images.length == 1) {
			params.width = DensityUtils.dipToPx(owner.context, 200.0F);
			params.height = DensityUtils.dipToPx(owner.context, 175.0F);
		} else {
			params.width = DensityUtils.dipToPx(owner.context, 80.0F);
			params.height = DensityUtils.dipToPx(owner.context, 80.0F);
		}
		tagImage.setLayoutParams(params);

		ImageLoader.displayImage(owner.context, tagImage, getItem(position));
		return view;
	}
}
