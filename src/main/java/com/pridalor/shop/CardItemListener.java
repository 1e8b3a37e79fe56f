/*
 * Opens a product when a swipe card is tapped. The card's item is cast to Product, and its id is
 * passed to a new LoadProductTask with an empty extra string. A null item is ignored.
 */
package com.pridalor.shop;

import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.task.LoadProductTask;
import com.lorentzos.flingswipe.SwipeFlingAdapterView.OnItemClickListener;

class CardItemListener implements OnItemClickListener {

    final CarefullyChosenActivity activity;

    CardItemListener(CarefullyChosenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(int position, Object object) {
        if (object != null) {
            // The cast requires the card adapter to hold Product objects; anything else throws
            // ClassCastException.
            Product product = (Product) object;
            LoadProductTask task = new LoadProductTask(
                    activity.app, activity.context, product.getProductId(),
                    "");
            task.execute(new String[0]);
        }
    }
}
