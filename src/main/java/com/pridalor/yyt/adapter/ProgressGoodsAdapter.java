/*
 * Binds Product items into shoppingcart_item rows: image, title, total, joined and remaining
 * counts, a progress bar of joined against total, and an add-to-cart button wired to
 * AddToCartClickListener. The adapter builds its own LocalDataStore cart from the context. It
 * keeps the app, the optional CartAnimationListener and the last flyView package-visible, because
 * AddToCartClickListener reads and writes them. Each row's shopping_all layout gets a new
 * ItemTouchListener.
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalor.shop.R;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.base.BaseListAdapter;
import com.pridalor.yyt.base.ViewHolder;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.util.ImageLoader;

import java.util.ArrayList;

/**
 * <p>
 * Description: 商品GridView 适配器
 * <p>
 * 
 */

public class ProgressGoodsAdapter extends BaseListAdapter<Product> {
    
    public ProgressGoodsAdapter(Context context, ArrayList<Product> items, BaseApplication app) {
        super(context, items, R.layout.shoppingcart_item);
        this.app = app;
        cart = new LocalDataStore(context);
    }

    CartAnimationListener listener;
    BaseApplication app;
    LocalDataStore cart;

    /**
     * May stay null; AddToCartClickListener then skips the fly animation.
     */
    public void setListener(CartAnimationListener listener){
        this.listener = listener;
    }

    ImageView flyView;
    
    @Override
    public void convert(ViewHolder helper, View view, int p, Product item) {

        ImageView imageView = (ImageView) helper.getView(R.id.shopping_image);
        
        TextView title = (TextView) helper.getView(R.id.shopping_title);
        TextView totalView = (TextView) helper.getView(R.id.totalCnt);
        TextView haveCount = (TextView) helper.getView(R.id.haveCount);
        TextView remainCount = (TextView) helper.getView(R.id.remainCount);
        
        Button button = (Button) helper.getView(R.id.addCart);
        ProgressBar progress = (ProgressBar) helper.getView(R.id.progressGreen);
        
        ImageLoader.displayImage(context, imageView, item.getImageUrl());
        
        title.setText(item.getTitle());
        totalView.setText(item.getTotalCount());
        haveCount.setText(item.getJoinedCount());
        remainCount.setText(item.getRemainCount());
        
        // Integer.parseInt throws NumberFormatException on null or non-integer counts. For
        // example, total "50" and joined "10" show the bar at 10 of 50.
        progress.setMax(Integer.parseInt(item.getTotalCount()));
        progress.setProgress(Integer.parseInt(item.getJoinedCount()));
        
        // A new listener is created on each bind and captures this item and image view, so a
        // recycled row adds the product it currently shows.
        button.setOnClickListener(new AddToCartClickListener(this, item, imageView));
        
        ((RelativeLayout) helper.getView(R.id.shopping_all)).setOnTouchListener(new ItemTouchListener(this));
    }



}
