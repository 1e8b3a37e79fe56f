/*
 * Opens ShareMsgActivity for a tapped hot share, passing its id as "share_id", the tag
 * "HotSharesFragment" as "from_type" and the row position. HotSharesFragment.onEventMainThread
 * later matches on that tag and position.
 */
package com.pridalor.yyt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pridalor.shop.ShareMsgActivity;
import com.pridalor.yyt.entity.ProductDetail;

import org.apache.commons.lang3.StringUtils;

class HotSharesItemClickListener implements AdapterView.OnItemClickListener {
    final HotSharesFragment fragment;
    
        HotSharesItemClickListener(HotSharesFragment fragment) {
        
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        ProductDetail item = (ProductDetail) adapter.getItemAtPosition(position);
        // Skips the footer row, which has no item, and items whose id is empty.
        if (item != null && !StringUtils.isEmpty(item.getId())) {
            Bundle bundle = new Bundle();
            bundle.putString("share_id", item.getId());
            bundle.putString("from_type", "HotSharesFragment");
            bundle.putInt("position", position);

            Intent intent = new Intent(fragment.getActivity(), ShareMsgActivity.class);
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        }

    }
}
