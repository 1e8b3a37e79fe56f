package com.pridalor.yyt.widget.pic;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Reads the phone's pictures from the media store, grouped by album (folder), newest first. One
 * instance serves the app; init must run before getGroups.
 */
public class ImagePicker {

	private static ImagePicker instance;

	private ContentResolver resolver;
	private final LinkedHashMap<String, PicGroup> groups = new LinkedHashMap<String, PicGroup>();
	private boolean loaded = false;

	private ImagePicker() {
	}

	public static synchronized ImagePicker getInstance() {
		if (instance == null) {
			instance = new ImagePicker();
		}
		return instance;
	}

	public void init(Context context) {
		resolver = context.getContentResolver();
	}

	/**
	 * @param refresh true reads the media store again; false reuses the last reading, if any
	 */
	public ArrayList<PicGroup> getGroups(boolean refresh) {
		if (refresh || !loaded) {
			load();
		}
		return new ArrayList<PicGroup>(groups.values());
	}

	private void load() {
		groups.clear();
		HashMap<String, String> thumbnails = new HashMap<String, String>();
		Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, new String[] {
				MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				thumbnails.put(cursor.getString(0), cursor.getString(1));
			}
			cursor.close();
		}
		cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
				MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				PicItem item = new PicItem();
				item.imagePath = cursor.getString(1);
				item.thumbnailPath = thumbnails.get(cursor.getString(0));
				String name = cursor.getString(2);
				PicGroup group = groups.get(name);
				if (group == null) {
					group = new PicGroup();
					group.name = name;
					groups.put(name, group);
				}
				group.images.add(item);
				group.count++;
			}
			cursor.close();
		}
		loaded = true;
	}
}
