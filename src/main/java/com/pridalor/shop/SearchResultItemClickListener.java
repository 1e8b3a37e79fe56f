/*
 * Opens the tapped search result by running LoadProductTask with its product id and an empty final
 * argument; a null item at that position is ignored.
 */
package com.pridalor.shop;

import android.view.View;
import android.widget.AdapterView;

import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.task.LoadProductTask;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {

    final SearchResultActivity activity;

    SearchResultItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the list's items to be Product.
        Product product = (Product) parent.getItemAtPosition(position);
        if (null != product) {
            new LoadProductTask(activity.app, activity, product.getProductId(), "").execute();
        }
    }

}
