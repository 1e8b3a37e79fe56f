/*
 * Binds each IndexedText to a row built from the text_only_item layout, copying only getText into
 * the row's single text view, with no other state or click handling.
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
import android.view.View;

import com.pridalor.shop.R;
import com.pridalor.yyt.entity.IndexedText;
import com.pridalor.yyt.base.BaseListAdapter;
import com.pridalor.yyt.base.ViewHolder;

import java.util.ArrayList;

public class SimpleTextAdapter extends BaseListAdapter<IndexedText> {

	public SimpleTextAdapter(Context context, ArrayList<IndexedText> items) {
		super(context, items, R.layout.text_only_item);
	}

	@Override
	public void convert(ViewHolder holder, View convertView, int position, IndexedText item) {
		holder.setText(R.id.text_item_text, item.getText());
	}
}
