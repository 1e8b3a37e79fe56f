/*
 * Opens ShareMsgActivity for the tapped row. It passes the row's id as "share_id", the list
 * position and the tag "SharedFragment" as "from_type". SharedFragment.onEventMainThread matches
 * on that tag and uses that position when an ItemEvent comes back.
 */
package com.pridalor.yyt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pridalor.shop.ShareMsgActivity;
import com.pridalor.yyt.entity.ProductDetail;

class SharedItemClickListener implements AdapterView.OnItemClickListener {

	final SharedFragment outer;
	
	SharedItemClickListener(SharedFragment outer) {
		super();
		this.outer = outer;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ProductDetail item = (ProductDetail) parent.getItemAtPosition(position);
		// A row with no data item, such as a footer added without data, gives null and opens
		// nothing.
		if (item == null) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("share_id", item.getId());
		bundle.putInt("position", position);
		bundle.putString("from_type", "SharedFragment");
		Intent intent = new Intent(outer.getActivity(),
				ShareMsgActivity.class);
		intent.putExtras(bundle);
		// setFlags replaces every flag, so CLEAR_TOP is set first and NO_USER_ACTION is then added
		// to it rather than overwriting it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		outer.startActivity(intent);
	}

}
