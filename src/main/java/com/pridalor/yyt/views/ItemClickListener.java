package com.pridalor.yyt.views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Row click callback of LinearLayoutListView; item is the adapter's item at position.
 */
public interface ItemClickListener {
	void onItemClick(ViewGroup parent, View view, int position, Object item);
}
