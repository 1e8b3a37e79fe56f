/*
 * Opens ShareMsgUserActivity for a tapped share in the personal list, passing its id, the position
 * and the from type "ShareRecordFragment" that PersonalShareFragment.onEventMainThread checks. An
 * item that is null or has an empty id starts nothing.
 */
package com.pridalor.yyt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.pridalor.shop.ShareMsgUserActivity;
import com.pridalor.yyt.entity.ProductDetail;
import com.pridalor.yyt.views.ItemClickListener;

import org.apache.commons.lang3.StringUtils;

class PersonalShareItemClickListener implements ItemClickListener {

	final PersonalShareFragment fragment;
	
	PersonalShareItemClickListener(PersonalShareFragment f) {
		fragment = f;
	}
	
	@Override
	public void onItemClick(ViewGroup parent, View view, int position, Object object) {
		ProductDetail shares = (ProductDetail) object;
		if (shares != null && !StringUtils.isEmpty(shares.getId())) {
			Bundle b = new Bundle();
			b.putString("share_id", shares.getId());
			b.putInt("position", position);
			b.putString("from_type", "ShareRecordFragment");
			
			Intent intent = new Intent(fragment.getActivity(), ShareMsgUserActivity.class);
			intent.putExtras(b);
			// CLEAR_TOP reuses an existing instance of the activity and closes the activities
			// above it. NO_USER_ACTION stops the current activity from receiving onUserLeaveHint
			// for this switch.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			fragment.startActivity(intent);
		}
	}
}
