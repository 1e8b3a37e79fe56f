/*
 * Fills each R.layout.item_discountinfo row with one DiscountInfo's name, quantity, amount,
 * receiver name and receiver address, and keeps no state beyond the base adapter.
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
import android.view.View;

import com.pridalor.shop.R;
import com.pridalor.yyt.base.BaseListAdapter;
import com.pridalor.yyt.base.ViewHolder;
import com.pridalor.yyt.entity.DiscountInfo;

import java.util.ArrayList;

public class DiscountInfoAdapter extends BaseListAdapter<DiscountInfo> {
    public DiscountInfoAdapter(Context context, ArrayList<DiscountInfo> items) {
        super(context, items, R.layout.item_discountinfo);
    }

    @Override
    public void convert(ViewHolder holder, View view, int position, DiscountInfo bean) {

        holder.setText(R.id.info_item_textview, bean.getName());
        holder.setText(R.id.info_item_number, bean.getQuantity());
        // The yuan sign is joined by string concatenation, so a null amount shows as "￥null".
        holder.setText(R.id.info_item_total, "￥"+bean.getAmount());
        holder.setText(R.id.info_item_username, bean.getReceiverName());
        holder.setText(R.id.info_item_address, bean.getReceiverAddress());
    }
}
