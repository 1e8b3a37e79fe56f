/*
 * Binds purchased product rows: thumbnail, title, total count, winner code and join count, plus
 * two buttons. btn_order opens the share-order screen through PublishClickListener.
 * btn_confirm_receive starts a LoadProductTask through ExecuteClickListener, which also reads the
 * application field kept here.
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.pridalor.shop.R;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.base.BaseListAdapter;
import com.pridalor.yyt.base.ViewHolder;
import com.pridalor.yyt.entity.Product;

import java.util.ArrayList;

public class PurchasedAdapter extends BaseListAdapter<Product> {
	BaseApplication application;

	public PurchasedAdapter(Context context, BaseApplication application,
			ArrayList<Product> items) {
		super(context, items, R.layout.item_purchased_goods);
		this.application = application;
	}

	@Override
	public void convert(ViewHolder holder, View convertView, int position,
			Product item) {
		holder.loadImageBitmap(R.id.product_thumbnail1, item.getImageUrl());
		holder.setText(R.id.tv_purchase_title1, item.getTitle());
		holder.setText(R.id.item_bottom_sub_title, item.getTotalCount());
		holder.setText(R.id.tv_lucky_number, item.getWinnerCode());

		String buyCount = item.getJoinCount() + "人次";
		SpannableStringBuilder style = new SpannableStringBuilder(buyCount);
		// Here the suffix is coloured, not the number: join count "7" gives "7人次", with characters
		// 1 up to 3, the "人次", in #a8a8a8.
		style.setSpan(
				new ForegroundColorSpan(Color.parseColor("#a8a8a8")),
				item.getJoinCount().length(),
				item.getJoinCount().length() + 2,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.setSpannedText(R.id.tv_myself_part1, style);

		// Both listeners are rebuilt per bind, so a reused row acts on its current product.
		holder.getView(R.id.btn_order).setOnClickListener(
				new PublishClickListener(this, item));
		holder.getView(R.id.btn_confirm_receive).setOnClickListener(
				new ExecuteClickListener(this, item));
	}

}
