/*
 * Opens JoinDetailsActivity for the tapped row of the joined list, passing the whole Product as a
 * Serializable extra under the "product" key.
 */
package com.pridalor.yyt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pridalor.shop.JoinDetailsActivity;
import com.pridalor.yyt.entity.Product;

class JoinedItemClickListener implements AdapterView.OnItemClickListener {
    final JoinedListFragment fragment;
    
        JoinedItemClickListener(JoinedListFragment fragment) {
        
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        Product product = (Product) adapter.getItemAtPosition(position);
        // The footer row was added without a data object, so getItemAtPosition returns null for it
        // and a tap there starts nothing.
        if (product == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("product", product);

        Intent intent = new Intent(fragment.getActivity(), JoinDetailsActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);

    }
}
