/*
 * Opens ShareMsgActivity for a tapped row. The ProductDetail at that position must be non-null and
 * have a non-empty id. Its id, the position and the from type "NewestSharesFragment" go into the
 * extras, the same values that NewestSharesFragment.onEventMainThread checks on incoming
 * ItemEvents.
 */
package com.pridalor.yyt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.pridalor.shop.ShareMsgActivity;
import com.pridalor.yyt.entity.ProductDetail;

import org.apache.commons.lang3.StringUtils;

class NewestSharesItemClickListener implements OnItemClickListener {

	final NewestSharesFragment fragment;
	
	NewestSharesItemClickListener(NewestSharesFragment f) {
		fragment = f;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ProductDetail shares = (ProductDetail) parent.getItemAtPosition(position);
		// Taps that yield no item, such as the footer row, or an item with an empty id, start
		// nothing.
		if (shares != null && !StringUtils.isEmpty(shares.getId())) {
			Bundle b = new Bundle();
			b.putString("share_id", shares.getId());
			b.putInt("position", position);
			b.putString("from_type", "NewestSharesFragment");
			
			Intent intent = new Intent(fragment.getActivity(), ShareMsgActivity.class);
			intent.putExtras(b);
			fragment.startActivity(intent);
		}
	}
}
