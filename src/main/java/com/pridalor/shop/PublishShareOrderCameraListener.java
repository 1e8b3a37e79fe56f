/*
 * Handles the camera entry of the photo source dialog by asking the publish activity, reached
 * through the item click listener, to open the camera.
 */
package com.pridalor.shop;

import com.pridalor.yyt.widget.dialog.ItemSelectListener;

class PublishShareOrderCameraListener implements ItemSelectListener {
	final PublishShareOrderItemClickListener listener;
	
	PublishShareOrderCameraListener(PublishShareOrderItemClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onItemSelected(int which) {
		listener.activity.openCamera();
	}
	
}
