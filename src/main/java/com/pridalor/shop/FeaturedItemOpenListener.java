/*
 * Opens a featured banner item. The click position indexes MainActivity.movieList, and that
 * product's banner product id, rather than its product id, is passed to LoadProductTask with an
 * empty string.
 */
package com.pridalor.shop;

import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.task.LoadProductTask;
import com.pridalor.yyt.views.ItemClickCallback;

class FeaturedItemOpenListener implements ItemClickCallback {
    final MainActivity activity;

    FeaturedItemOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        Product product = activity.movieList.get(position);
        if (product != null) {
            new LoadProductTask(activity.app, activity, product.getBannerProductId(), "").execute();
        }
    }
}
