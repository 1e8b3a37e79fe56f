/*
 * Redraws the share-order image grid on the main thread when the loader posts message 1, reaching
 * the grid adapter through the publish activity.
 */
package com.pridalor.shop;

import android.os.Handler;
import android.os.Message;

class PublishShareOrderImageHandler extends Handler {
	final PublishShareOrderImageAdapter adapter;

	PublishShareOrderImageHandler(PublishShareOrderImageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			adapter.activity.imageAdapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(msg);
	}

}
