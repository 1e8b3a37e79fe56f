/*
 * Opens the share message screen for a tapped row of the shares list. It passes the row's share
 * id, the name of the calling screen and the row position in a bundle.
 */
package com.pridalor.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pridalor.yyt.entity.ProductDetail;

import org.apache.commons.lang3.StringUtils;

class SharesItemClickListener implements AdapterView.OnItemClickListener {

	final SharesProductActivity activity;
	
	SharesItemClickListener(SharesProductActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ProductDetail pd = (ProductDetail) parent.getItemAtPosition(position);
		// Rows with no item or an empty share id are ignored, so no screen opens for them.
		if(pd != null && !StringUtils.isEmpty(pd.getShareId())) {
			Bundle bundle = new Bundle();
    		bundle.putString("share_id", pd.getShareId());
    		bundle.putString("from_type", "SharesProductActivity");
    		bundle.putInt("position", position);
    		activity.navigateTo(ShareMsgActivity.class, bundle);
		}
	}

}
