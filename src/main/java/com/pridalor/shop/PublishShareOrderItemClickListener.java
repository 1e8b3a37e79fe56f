/*
 * Routes taps on the share-order photo grid. The trailing add cell opens a dialog offering camera
 * or album. Any other cell opens PhotoActivity with the tapped position passed as the ID extra.
 */
package com.pridalor.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pridalor.yyt.widget.dialog.ListDialogBuilder;
import com.pridalor.yyt.widget.dialog.TextColor;
import com.pridalor.yyt.widget.pic.PhotoActivity;
import com.pridalor.yyt.widget.pic.PhotoPicker;

class PublishShareOrderItemClickListener implements AdapterView.OnItemClickListener {
	final PublishShareOrderActivity activity;
	
	PublishShareOrderItemClickListener(PublishShareOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A position equal to the bitmap count is the add button, matching the extra cell counted
		// by the adapter's getCount.
		if (position == PhotoPicker.bitmaps.size()) {
			// 显示选择相机或是相册的dialog
			new ListDialogBuilder(activity).build().
					setCancelable(false).
					setCanceledOnTouchOutside(true).
					addItem("相机", TextColor.Blue, new PublishShareOrderCameraListener(this)).
					addItem("我的相册", TextColor.Blue, new PublishShareOrderAlbumListener(this)).show();
		} else {
			Intent intent = new Intent(activity, PhotoActivity.class);
			intent.putExtra("ID", position);
			activity.startActivity(intent);
		}
	}
	
}
