package com.pridalor.yyt.widget.pic;

import android.graphics.Bitmap;

import com.pridalor.yyt.util.ApiUrls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps JPEG copies of the picked photos in one folder on the external storage, until clear().
 */
public class ImageCacheUtils {

	private static File getCacheDir() {
		return new File(ApiUrls.sdCardPath + "/yyt/photo_cache");
	}

	/**
	 * Saves the bitmap as name + ".jpg", at quality 90.
	 */
	public static void saveBitmap(Bitmap bitmap, String name) throws IOException {
		File dir = getCacheDir();
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name + ".jpg"));
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
	}

	/**
	 * Deletes every saved copy.
	 */
	public static void clear() {
		File[] files = getCacheDir().listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
