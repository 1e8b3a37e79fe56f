/*
 * Binds account detail entries into item_info rows. BaseListAdapter supplies the holder for each
 * row and calls convert, which copies the entry's title, date and content into the three text
 * views.
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
import android.view.View;

import com.pridalor.shop.R;
import com.pridalor.yyt.base.BaseListAdapter;
import com.pridalor.yyt.base.ViewHolder;
import com.pridalor.yyt.entity.AccountDetail;

import java.util.ArrayList;

public class InfoItemAdapter extends BaseListAdapter<AccountDetail> {
	public InfoItemAdapter(Context context, ArrayList<AccountDetail> data) {
		super(context, data, R.layout.item_info);
	}

	@Override
	public void convert(ViewHolder holder, View v, int position,
			AccountDetail item) {
		holder.setText(R.id.tvInfo_Title, item.getTitle());
		holder.setText(R.id.tvInfo_Date, item.getDate());
		holder.setText(R.id.tvInfo_Content, item.getContent());
	}
}
