package com.pridalor.yyt.util;

import android.content.Context;

import java.io.File;

/**
 * 清除缓存
 */
public class CacheUtils {

	/**
	 * Empties getCacheDir(); the folder itself stays.
	 */
	public static void clearInternal(Context context) {
		deleteContents(context.getCacheDir());
	}

	/**
	 * Empties getExternalCacheDir() when external storage is mounted.
	 */
	public static void clearExternal(Context context) {
		deleteContents(context.getExternalCacheDir());
	}

	private static void deleteContents(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		for (File f : dir.listFiles()) {
			if (f.isDirectory()) {
				deleteContents(f);
			}
			f.delete();
		}
	}
}
