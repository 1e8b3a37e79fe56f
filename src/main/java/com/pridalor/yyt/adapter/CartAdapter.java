/*
 * Binds Product items into R.layout.item_cart rows: a name, an image, a progress bar of joined
 * count against total count, the count and period texts, and an add button. Each row's listener
 * reuses this adapter's application, handler and store. The constructor creates one LocalDataStore
 * per adapter, and every row's listener shares it.
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.pridalor.shop.R;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.base.BaseListAdapter;
import com.pridalor.yyt.base.ViewHolder;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.util.ImageLoader;

import java.util.ArrayList;

public class CartAdapter extends BaseListAdapter<Product> {

    /**
     * Package-private so that AddToCartListener2 can read these three fields.
     */
    BaseApplication application;
    Handler handler;
    LocalDataStore cart;

    public CartAdapter(Context context, BaseApplication app, ArrayList<Product> items,
            Handler handler) {
        super(context, items, R.layout.item_cart);
        application = app;
        this.handler = handler;
        cart = new LocalDataStore(context);
    }

    @Override
    public void convert(ViewHolder holder, View view, int position, Product bean) {
        holder.setText(R.id.goods_name, bean.getTitle());
        ImageView imageView = (ImageView) holder.getView(R.id.img);

        ProgressBar bar = (ProgressBar) holder.getView(R.id.progress);

        ImageLoader.displayImage(context, imageView, bean.getImageUrl());

        // Both counts are strings, and parseInt throws NumberFormatException on a null or
        // non-numeric value, so the row then fails to bind. E.g. total "50" and joined "12" give a
        // bar with max 50 and progress 12.
        int total = Integer.parseInt(bean.getTotalCount());
        int current = Integer.parseInt(bean.getJoinedCount());
        bar.setMax(total);
        bar.setProgress(current);
        String p = bean.getJoinedCount();
        holder.setText(R.id.going_num, p);
        holder.setText(R.id.total, bean.getTotalCount());
        holder.setText(R.id.period, bean.getPeriod());

        holder.getView(R.id.add_to_cart).setOnClickListener(new AddToCartListener2(this, bean));

    }

}
