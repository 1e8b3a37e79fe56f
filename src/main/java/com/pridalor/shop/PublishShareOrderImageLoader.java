/*
 * Runs on a background thread and decodes each PhotoPicker path from the shared index onward. Each
 * bitmap is added to the shared list and cached, and message 1 is posted so the grid redraws. One
 * more message is posted once the index reaches the path count.
 */
package com.pridalor.shop;

import android.graphics.Bitmap;
import android.os.Message;

import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.widget.pic.ImageCacheUtils;
import com.pridalor.yyt.widget.pic.PhotoPicker;

class PublishShareOrderImageLoader implements Runnable {
	final PublishShareOrderImageAdapter adapter;
	PublishShareOrderImageLoader(PublishShareOrderImageAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void run() {
		//从加载进系统的图片路径列表中加载图片
		while (PhotoPicker.index != PhotoPicker.paths.size()) {
			try {
				String path = PhotoPicker.paths.get(PhotoPicker.index);
				Bitmap bitmap = PhotoPicker.loadBitmap(path); //读取图片
				PhotoPicker.bitmaps.add(bitmap); //放进可以显示的图片列表
				// The cache name is the file name without its extension: /sdcard/DCIM/a.jpg is
				// saved as a.
				ImageCacheUtils.saveBitmap(bitmap, "" + path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")));
				PhotoPicker.index++; //加载图片的index加1
				Message message = new Message();
				message.what = 1;
				adapter.handler.sendMessage(message);
			} catch (Exception e) {
				UiUtils.logException(e);
				// Advancing the index on failure moves the loop past an unreadable path instead of
				// retrying it forever.
				PhotoPicker.index++; // 跳过加载失败的图片
			}
		}
		Message message = new Message();
		message.what = 1;
		adapter.handler.sendMessage(message); //刷新图片
	}

}
