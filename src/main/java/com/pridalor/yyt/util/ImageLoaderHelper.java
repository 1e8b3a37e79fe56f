/*
 * Sets up the process-wide Universal Image Loader once and then forwards display requests to it.
 * The first getInstance call runs the constructor with its Context, which builds default display
 * options (shared placeholder, downsampled RGB_565 bitmaps, memory and disk caching) and the
 * loader configuration. Later calls return the same helper and ignore their Context. Callers can
 * go through the static displayImage or through display on the instance; both end in
 * ImageLoader.displayImage.
 */
package com.pridalor.yyt.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.pridalor.shop.R;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;

public class ImageLoaderHelper {

	/**
	 * This is the library's singleton loader, and init is called on it only from this constructor.
	 */
	private ImageLoader imageLoader;
	private static ImageLoaderHelper instance;

	private ImageLoaderHelper(Context context) {
		imageLoader = ImageLoader.getInstance();
		// One drawable serves as the loading, empty-URI and failure image. Power-of-two sampling
		// plus RGB_565 (2 bytes per pixel instead of 4 for ARGB_8888) keeps decoded bitmaps small.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_list_default)
				.showImageForEmptyUri(R.drawable.icon_list_default).showImageOnFail(R.drawable.icon_list_default)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true).displayer(new SimpleBitmapDisplayer()).cacheInMemory(true).cacheOnDisk(true)
				.build();
		// Cached files go under ApiUrls.sdCardPath + "/yyt/image", and each file is named by the
		// MD5 hash of its image URI.
		File fileForCaching = new File(new StringBuilder(String.valueOf(ApiUrls.sdCardPath)).append("/yyt/image").toString());
		// The loader uses three worker threads and a LIFO queue, so the most recently requested
		// images are served first. The memory cache holds 2097152 bytes (2 × 1024 × 1024) in an
		// LRU cache, and the disk cache is given 52428800 bytes (50 × 1024 × 1024) and 100 files.
		imageLoader.init(new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(options)
				.threadPoolSize(3).threadPriority(3).memoryCacheExtraOptions(480, 800).denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(2097152)).memoryCacheSize(2097152).memoryCacheSizePercentage(13)
				.diskCache(new UnlimitedDiskCache(fileForCaching)).diskCacheSize(52428800).diskCacheFileCount(100)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.imageDownloader(new BaseImageDownloader(context)).imageDecoder(new BaseImageDecoder(false))
				.writeDebugLogs().tasksProcessingOrder(QueueProcessingType.LIFO).build());
	}

	/**
	 * The Context passed on the first call is the one used to build the loader configuration.
	 */
	public static ImageLoaderHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (ImageLoaderHelper.class) {
				instance = new ImageLoaderHelper(context);
			}
		}
		return instance;
	}

	/**
	 * A caller with only a Context can display an image here without holding the helper.
	 */
	public static void displayImage(Context mContext, ImageView imageView, String uriPath) {
		getInstance(mContext).display(imageView, uriPath);
	}

	public void display(ImageView imageView, String uriPath) {
		imageLoader.displayImage(uriPath, imageView);
	}
}
