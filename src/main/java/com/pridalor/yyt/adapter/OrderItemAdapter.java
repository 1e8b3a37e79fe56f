/*
 * Binds UserProfile items into R.layout.item_order rows: the mobile as the name, an image loaded
 * from the email field, the address and the city. Each row also gets a thin divider whose left
 * indent depends on the row's position. Tapping the image opens that user's account through the
 * adapter's LocalDataStore.
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalor.shop.R;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.base.BaseListAdapter;
import com.pridalor.yyt.base.ViewHolder;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.util.DensityUtils;
import com.pridalor.yyt.util.ImageLoaderHelper;

import java.util.ArrayList;

public class OrderItemAdapter extends BaseListAdapter<UserProfile> {

    LocalDataStore cart;

    public OrderItemAdapter(Context context, BaseApplication app, ArrayList<UserProfile> items) {
        super(context, items, R.layout.item_order);
        cart = new LocalDataStore(context);
    }

    @Override
    public void convert(ViewHolder holder, View view, int position, UserProfile order) {

        // trim is called on the mobile here and on the city below, so a null value in either
        // throws NullPointerException.
        holder.setText(R.id.tv_name, order.getMobile().trim());

        ImageView imageView = (ImageView) holder.getView(R.id.iv_avatar);
        ImageLoaderHelper.displayImage(context, imageView, order.getEmail());

        holder.setText(R.id.tv_address, order.getAddress());

        holder.setText(R.id.tv_city, order.getCity().trim());

        // init divider
        TextView middleDivider = (TextView) holder.getView(R.id.middle_divider);
        // The divider is always full width and 0.5 dp high; only its left margin changes.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dipToPx(context, 0.5));
        // Position 0 gets no indent, and other rows are indented 65 dp. E.g. the third row, at
        // position 2, gets a 65 dp left margin.
        if (position == 0 || position == this.items.size()) {
            params.leftMargin = DensityUtils.dipToPx(context, 0.0F);
            middleDivider.setLayoutParams(params);
        } else {
            params.leftMargin = DensityUtils.dipToPx(context, 65.0F);
            middleDivider.setLayoutParams(params);
        }

        OrderItemClickListener itemClicklistener = new OrderItemClickListener(this, order);

        imageView.setOnClickListener(itemClicklistener);
    }

}
