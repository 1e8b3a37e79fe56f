package com.pridalor.yyt.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Repeats the gallery's image views endlessly, so it can be scrolled either way from the middle. A
 * single image is not repeated, since one view cannot stand at two positions at once.
 */
class PagerGalleryAdapter extends BaseAdapter {
	final PagerGalleryView gallery;

	PagerGalleryAdapter(PagerGalleryView gallery) {
		this.gallery = gallery;
	}

	@Override
	public int getCount() {
		return gallery.imageViews.size() > 1 ? Integer.MAX_VALUE : gallery.imageViews.size();
	}

	@Override
	public Object getItem(int position) {
		return gallery.imageViews.get(position % gallery.imageViews.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return gallery.imageViews.get(position % gallery.imageViews.size());
	}
}
