/*
 * Opens the tapped product. The adapter item at the tapped position is cast to Product and its
 * product id is loaded by LoadProductTask with an empty string. A null item is ignored.
 */
package com.pridalor.shop;

import android.view.View;
import android.widget.AdapterView;

import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.task.LoadProductTask;

class ItemClickOpenListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    ItemClickOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> p, View v, int pos, long id) {
        Product product = (Product) p.getItemAtPosition(pos);
        if (product != null) {
            new LoadProductTask(activity.app, activity, product.getProductId(), "").execute();
        }
    }
}
