/*
 * Handles the album entry of the photo source dialog by starting AlbumActivity from the publish
 * activity held by the item click listener; the selected index is not used.
 */
package com.pridalor.shop;

import android.content.Intent;

import com.pridalor.yyt.widget.dialog.ItemSelectListener;

class PublishShareOrderAlbumListener implements ItemSelectListener {
	final PublishShareOrderItemClickListener listener;
	
	PublishShareOrderAlbumListener(PublishShareOrderItemClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onItemSelected(int which) {
		// 选择相册的操作
		Intent intent = new Intent(listener.activity, AlbumActivity.class);
		listener.activity.startActivity(intent);
	}
	
}
