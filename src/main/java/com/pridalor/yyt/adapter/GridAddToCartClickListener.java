/*
 * Handles the add-to-cart button of a GridGoodsAdapter cell. It passes the product to
 * UiUtils.addToCart with the adapter's app and LocalDataStore, shows a message through ToastUtils
 * and broadcasts "ADD_SHOPPING_CART_SUCCESS". When the adapter has a GridCartAnimationListener, it
 * copies the cell image's drawable into a new ImageView, stores it in the adapter's flyView and
 * calls onGridCartFly.
 */
package com.pridalor.yyt.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.ToastUtils;
import com.pridalor.yyt.util.UiUtils;

class GridAddToCartClickListener implements View.OnClickListener {

    final GridGoodsAdapter adapter;

    private Product goods;

    private ImageView image;

    public GridAddToCartClickListener(GridGoodsAdapter adapter, Product goods, ImageView image) {
        this.adapter = adapter;
        this.goods = goods;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        
        UiUtils.addToCart(adapter.app, goods, adapter.cart);
        ToastUtils.showMessage(adapter.context, "添加成功");
        
        Intent intent = new Intent("ADD_SHOPPING_CART_SUCCESS");
        adapter.context.sendBroadcast(intent);

        if (adapter.listener != null) {
            // 商品图片的位置
            int[] parentLocation = new int[2];
            // The position is in window coordinates, with x at index 0 and y at index 1, so the
            // host can start the fly view where the image is.
            image.getLocationInWindow(parentLocation);
            Drawable imgDrawable = image.getDrawable();

            adapter.flyView = new ImageView(adapter.context);
            adapter.flyView.setImageDrawable(imgDrawable);

            // 通知购物车变化
            adapter.listener.onGridCartFly(adapter.flyView, parentLocation);
        }
    }

}
