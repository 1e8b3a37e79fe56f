/*
 * Binds DiscountInfo orders into R.layout.item_ten_order rows. The order status picks the status
 * text, its colour, and which of the delete, receive and express buttons are shown. The rest of
 * the row gets the image, name, quantity and total price. One DiscountOrderClickListener per row
 * serves both the delete and message buttons and branches on the clicked view's id.
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridalor.shop.R;
import com.pridalor.yyt.base.BaseListAdapter;
import com.pridalor.yyt.base.ViewHolder;
import com.pridalor.yyt.entity.DiscountInfo;
import com.pridalor.yyt.util.ImageLoader;

import java.util.ArrayList;

public class DiscountOrderAdapter extends BaseListAdapter<DiscountInfo> {

    public DiscountOrderAdapter(Context context, ArrayList<DiscountInfo> items) {
        super(context, items, R.layout.item_ten_order);
    }

    @Override
    public void convert(ViewHolder holder, View view, int position, DiscountInfo bean) {
        TextView discountStatusView = (TextView) holder.getView(R.id.discount_status);
        Button delButton = (Button) holder.getView(R.id.delBtn);
        Button receiveButton = (Button) holder.getView(R.id.receiveBtn);
        Button expressButton = (Button) holder.getView(R.id.expressBtn);
        // The status is compared by calling equals on it, so a null status throws. Four values map
        // to three layouts. Any other status leaves the text, colour and button visibility
        // unchanged from their current state.
        if (bean.getStatus().equals("ready") || bean.getStatus().equals("handler")) {
            discountStatusView.setText("准备发货");
            discountStatusView.setTextColor(Color.parseColor("#56B8FB"));
            delButton.setVisibility(View.VISIBLE);
            receiveButton.setVisibility(View.GONE);
            expressButton.setVisibility(View.GONE);
        } else if (bean.getStatus().equals("wait")) {
            discountStatusView.setText("已发货");
            discountStatusView.setTextColor(Color.parseColor("#56B8FB"));
            delButton.setVisibility(View.VISIBLE);
            receiveButton.setVisibility(View.VISIBLE);
            expressButton.setVisibility(View.GONE);
        } else if (bean.getStatus().equals("receive")) {
            discountStatusView.setText("已签收");
            discountStatusView.setTextColor(Color.parseColor("#D9D9D9"));
            delButton.setVisibility(View.VISIBLE);
            receiveButton.setVisibility(View.GONE);
            expressButton.setVisibility(View.VISIBLE);
        } else if (bean.getStatus().equals("unknown")) {
            discountStatusView.setText("已签收");
            discountStatusView.setTextColor(Color.parseColor("#D9D9D9"));
            delButton.setVisibility(View.VISIBLE);
            receiveButton.setVisibility(View.GONE);
            expressButton.setVisibility(View.VISIBLE);
        }

        ImageView imageView = (ImageView) holder.getView(R.id.discount_logo);
        ImageLoader.displayImage(context, imageView, bean.getImageUrl());

        holder.setText(R.id.discount_name, bean.getName());
        // E.g. a quantity of 3 shows as "共3件商品".
        holder.setText(R.id.discount_num, "共" + bean.getQuantity() + "件商品");
        holder.setText(R.id.discount_total, "￥" + bean.getTotalPrice());
        View del1 = holder.getView(R.id.delBtn);
        View del2 = holder.getView(R.id.msgBtn);
        // The listener tells the two buttons apart by view id, so one instance can serve both.
        DiscountOrderClickListener listener = new DiscountOrderClickListener(this, bean);
        del1.setOnClickListener(listener);
        del2.setOnClickListener(listener);
    }

}
