/*
 * Binds Product items into flash_item cells: the image loaded by URL and sized with imageWidth,
 * the title, total and remaining counts, a progress bar of joined against total, and an
 * add-to-cart button wired to GridAddToCartClickListener. The adapter builds its own
 * LocalDataStore cart from the context. It holds the app, listener and flyView, which the click
 * listener reads and writes. The same adapter is the touch listener of every cell, and onTouch
 * returns false for every action.
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.pridalor.shop.R;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.base.BaseListAdapter;
import com.pridalor.yyt.base.ViewHolder;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.util.ImageLoader;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.views.ScrollViewGridView;

import java.util.ArrayList;

/**
 * <p>
 * Description: 商品GridView 适配器
 * <p>
 * 
 */

public class GridGoodsAdapter extends BaseListAdapter<Product> implements  View.OnClickListener,View.OnTouchListener {

    /**
     * May stay null; GridAddToCartClickListener then skips the fly animation.
     */
    GridCartAnimationListener listener;
    
    BaseApplication app;
    LocalDataStore cart;

    private int imageWidth;
    
    /**
     * imageWidth is applied to every row image in convert.
     */
    public GridGoodsAdapter(BaseApplication app, Context context, ArrayList<Product> items, ScrollViewGridView gridView,int imageWidth) {
        super(context, items, R.layout.flash_item);
        this.app = app;
        cart = new LocalDataStore(context);
        this.imageWidth = imageWidth;
    }
    
    public void setListener(GridCartAnimationListener listener){
        this.listener = listener;
    }

    /**
     * Last fly view created by GridAddToCartClickListener; each add-to-cart click replaces it.
     */
    ImageView flyView;
    
    @Override
    public void convert(ViewHolder helper, View view, int p, Product item) {

        ImageView imageView = (ImageView) helper.getView(R.id.flash_img);
        
        Button button = (Button) helper.getView(R.id.addFlash);
        ProgressBar progress = (ProgressBar) helper.getView(R.id.progressRed);
        
        // Integer.parseInt throws NumberFormatException if a count string is null or not an
        // integer. For example, total "100" and joined "37" fill 37 of 100.
        progress.setMax(Integer.parseInt(item.getTotalCount()));
        progress.setProgress(Integer.parseInt(item.getJoinedCount()));
        
        helper.setText(R.id.flash_name, item.getTitle());
        helper.setText(R.id.total, item.getTotalCount());
        helper.setText(R.id.current, item.getRemainCount());
        
        if(item != null){
            final String imageUrl = item.getImageUrl();
            ImageLoader.displayImage(context, imageView, imageUrl);
            
            UiUtils.setAspectWidth(imageView, imageWidth);
            
            // A new listener is created on each bind and captures this item and image view, so a
            // recycled cell adds the product it currently shows.
            button.setOnClickListener(new GridAddToCartClickListener(this, item, imageView));
        }
        
        view.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            break;

        case MotionEvent.ACTION_MOVE:
            break;

        case MotionEvent.ACTION_UP:
            break;

        case MotionEvent.ACTION_CANCEL:
            break;

        default:
            break;
        }
        // Returning false leaves the event unconsumed, so click and other touch handling on the
        // cell still run.
        return false;
    }

}
