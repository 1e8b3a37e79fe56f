/*
 * Binds history product rows: thumbnail, a title prefixed with "(第N期)", total count, join count
 * and winner code, plus a button that opens a participant popup. The filter string set through
 * setFilter is read by PopupClickListener when it builds that popup.
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.pridalor.shop.R;
import com.pridalor.yyt.base.BaseListAdapter;
import com.pridalor.yyt.base.ViewHolder;
import com.pridalor.yyt.entity.Product;

import java.util.ArrayList;

public class HistoryAdapter extends BaseListAdapter<Product> {

	public HistoryAdapter(Context context, ArrayList<Product> items) {
		super(context, items, R.layout.item_activated_goods);
	}

	@Override
	public void convert(ViewHolder holder, View convertView, int position,
			Product item) {
		holder.loadImageBitmap(R.id.product_thumbnail2, item.getImageUrl());
		holder.setText(R.id.tv_purchase_title2, "(第" + item.getPeriod() + "期)"
				+ item.getTitle());
		holder.setText(R.id.tv_all_plan, item.getTotalCount());

		String buyCount = item.getJoinCount() + "人次";
		SpannableStringBuilder style = new SpannableStringBuilder(buyCount);
		// Only the number before "人次" is coloured: join count "12" gives "12人次", with characters 0
		// to 2 in #333333.
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0,
				item.getJoinCount().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.setSpannedText(R.id.tv_myself_part2, style);
		holder.setText(R.id.tv_second_title, item.getWinnerCode());
		// A new listener is attached on every bind, so a reused row opens the popup for the
		// product it now shows.
		holder.getView(R.id.btn_participant).setOnClickListener(
				new PopupClickListener(this, item));
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	/**
	 * Stays null until setFilter is called, and is passed to every popup built after that.
	 */
	String filter;

}
