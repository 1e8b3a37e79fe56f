/*
 * Item click handler that opens the image preview. It passes the activity's context and the
 * clicked position, together with the items array supplied at construction, which is the same for
 * every click.
 */
package com.pridalor.shop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.pridalor.yyt.util.UiUtils;

class ShareMsgUserItemClickListener implements OnItemClickListener {

	final ShareMsgUserActivity activity;
    private final String[] items;

    ShareMsgUserItemClickListener(ShareMsgUserActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		UiUtils.openImagePreview(activity.context, position, items);
	}
}
