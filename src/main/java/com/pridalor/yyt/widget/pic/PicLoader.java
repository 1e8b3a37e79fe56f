package com.pridalor.yyt.widget.pic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads gallery pictures for image views off the UI thread, from the system thumbnail when there
 * is one, scaled down to about 200 px, and keeps them in a memory cache shared by all loaders.
 */
public class PicLoader {

	private static final int TARGET_SIZE = 200;

	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			return bitmap.getByteCount() / 1024;
		}
	};

	private static final ExecutorService executor = Executors.newFixedThreadPool(2);

	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * The callback gets imageView, the bitmap and imagePath, on the UI thread; at once when the
	 * bitmap is cached. A picture that cannot be decoded gives no callback.
	 */
	public void loadBitmap(final ImageView imageView, final String thumbnailPath, final String imagePath,
			final ImageLoadCallback callback) {
		Bitmap cached = cache.get(imagePath);
		if (cached != null) {
			callback.onImageLoaded(imageView, cached, imagePath);
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				String path = thumbnailPath != null && new File(thumbnailPath).exists() ? thumbnailPath : imagePath;
				final Bitmap bitmap = decode(path);
				if (bitmap == null) {
					return;
				}
				cache.put(imagePath, bitmap);
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onImageLoaded(imageView, bitmap, imagePath);
					}
				});
			}
		});
	}

	private static Bitmap decode(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		while (options.outWidth / (sampleSize * 2) >= TARGET_SIZE && options.outHeight / (sampleSize * 2) >= TARGET_SIZE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
