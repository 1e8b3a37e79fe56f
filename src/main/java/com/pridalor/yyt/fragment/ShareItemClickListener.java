/*
 * Opens ShareMsgActivity for a tapped share, passing its id, the tag "NearlySharesFragment" and
 * the row position. NearlySharesFragment.onEventMainThread checks that tag and uses that position
 * to update the row.
 */
package com.pridalor.yyt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pridalor.shop.ShareMsgActivity;
import com.pridalor.yyt.entity.ProductDetail;

import org.apache.commons.lang3.StringUtils;

class ShareItemClickListener  implements AdapterView.OnItemClickListener {
    final NearlySharesFragment fragment;
    ShareItemClickListener( NearlySharesFragment fragment ){
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProductDetail item = (ProductDetail) parent
                .getItemAtPosition(position);
        // The footer row, added with addFooterView(View), has null data, so tapping it ends here
        // and opens nothing. A share with an empty id is skipped the same way.
        if (item == null || StringUtils.isEmpty(item.getId())) {
            return;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("share_id", item.getId());
            bundle.putString("from_type", "NearlySharesFragment");
            bundle.putInt("position", position);
            Intent intent = new Intent(fragment.getActivity(),
                    ShareMsgActivity.class);
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        }
    }
}
