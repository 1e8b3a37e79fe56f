/*
 * Handles the add-to-cart button of a ProgressGoodsAdapter row. It passes the product to
 * UiUtils.addToCart with the adapter's app and LocalDataStore, shows a toast and broadcasts the
 * "ADD_SHOPPING_CART_SUCCESS" action. When the adapter has a CartAnimationListener, it also builds
 * a new ImageView with the row image's drawable and hands it to onCartFly, together with the
 * image's window position.
 */
package com.pridalor.yyt.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.UiUtils;

class AddToCartClickListener implements View.OnClickListener {

    final ProgressGoodsAdapter adapter;

    private Product goods;

    private ImageView image;

    public AddToCartClickListener(ProgressGoodsAdapter adapter, Product goods, ImageView image) {
        this.adapter = adapter;
        this.goods = goods;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        
        UiUtils.addToCart(adapter.app, goods, adapter.cart);
        Toast.makeText(adapter.context, "添加成功", Toast.LENGTH_SHORT).show();
        
        Intent intent = new Intent("ADD_SHOPPING_CART_SUCCESS");
        adapter.context.sendBroadcast(intent);

        if (adapter.listener != null) {
            // 商品图片的位置
            int[] parentLocation = new int[2];
            // Coordinates are relative to the window, not the parent, so the listener can place
            // the fly view anywhere in the window; index 0 is x and index 1 is y.
            image.getLocationInWindow(parentLocation);
            Drawable imgDrawable = image.getDrawable();

            // Each click replaces the adapter's flyView with a new view, so the field only holds
            // the most recent one.
            adapter.flyView = new ImageView(adapter.context);
            adapter.flyView.setImageDrawable(imgDrawable);

            // 通知购物车变化
            adapter.listener.onCartFly(adapter.flyView, parentLocation);
        }
    }

}
