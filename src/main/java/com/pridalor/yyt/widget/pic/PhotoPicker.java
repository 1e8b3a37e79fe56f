package com.pridalor.yyt.widget.pic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;

/**
 * The photos picked for a share post, at most 9, shared by the camera, the album and the publish
 * screen. paths holds every picked path in order; bitmaps holds the decoded ones, and index is the
 * first path not yet decoded.
 */
public class PhotoPicker {

	public static ArrayList<String> paths = new ArrayList<String>();
	public static ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	public static int index = 0;
	/** Set when the publish screen should reload the pictures. */
	public static boolean refreshPending = false;

	/**
	 * Decodes the picture at path, scaled down by powers of two until both sides are at most
	 * 1000 px.
	 */
	public static Bitmap loadBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		while (options.outWidth / sampleSize > 1000 || options.outHeight / sampleSize > 1000) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
