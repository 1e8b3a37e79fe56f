/*
 * Binds winner list rows: avatar, user name, a "抢购了N份" purchase line, and a divider that is hidden
 * only on the last row.
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pridalor.shop.R;
import com.pridalor.yyt.base.BaseListAdapter;
import com.pridalor.yyt.base.ViewHolder;
import com.pridalor.yyt.entity.UserProfile;

import java.util.ArrayList;

/**
 * 获奖榜
 */
public class WinnerListAdapter2 extends BaseListAdapter<UserProfile> {

	public WinnerListAdapter2(Context context, ArrayList<UserProfile> items) {
		super(context, items, R.layout.item_winner_info);
	}

	@Override
	public void convert(ViewHolder holder, View convertView, int position,
			UserProfile item) {
		holder.loadImage(R.id.item_icon, item.getAvatarUrl());
		holder.setText(R.id.item_username, item.getUserName());
		holder.setText(R.id.item_plan, "抢购了" + item.getBuyCount() + "份");
		// Both branches set visibility because rows are reused. Without the else, a view hidden
		// while showing the last row would keep its divider hidden at other positions.
		TextView lineView = (TextView) holder.getView(R.id.hot_product_divider);
		// 最后一项不显示分割线
		if (position == items.size() - 1) {
			lineView.setVisibility(View.GONE);
		} else {
			lineView.setVisibility(View.VISIBLE);
		}
	}

}
