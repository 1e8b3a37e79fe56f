package com.pridalor.yyt.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.pridalor.shop.R;
import com.c.a.b.d_2;
import com.c.a.b.f_2;
import com.c.a.b.g_2;

import java.io.File;

/**
 * Process-wide holder for the image loader, built on first use.
 */
public class ImageLoaderHelper {

	private g_2 imageLoader;
	private static ImageLoaderHelper instance;

	private ImageLoaderHelper(Context context) {
		imageLoader = g_2.a();
		d_2 options = new f_2().a(R.drawable.icon_list_default).b(R.drawable.icon_list_default)
				.c(R.drawable.icon_list_default).a(com.c.a.b.a.e.IN_SAMPLE_POWER_OF_2).a(Bitmap.Config.RGB_565)
				.c(true).a(new com.c.a.b.c.b_2()).a(true).b(true).a();
		// Images are cached on disk under sdCardPath + "/yyt/image".
		File fileForCaching = new File(new StringBuilder(String.valueOf(ApiUrls.sdCardPath)).append("/yyt/image").toString());
		imageLoader.a(new com.c.a.b.j(context).a(options).a(3).b(3).a(480, 800).a()
				.a(new com.c.a.a.b.a.b_2(2097152)).c(2097152).d(13)
				.a(new com.c.a.a.a.a.b_2(fileForCaching)).e(52428800).f(100).a(new com.c.a.a.a.b.b_2())
				.a(new com.c.a.b.d.a_2(context)).a(new com.c.a.b.b.a_2(false))
				.b().a(com.c.a.b.a.h.LIFO).c());
	}

	/**
	 * Only the context from the first call is used to build the loader; later contexts are
	 * ignored.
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
	 * Builds the helper on first use, so callers need no setup step.
	 */
	public static void displayImage(Context mContext, ImageView imageView, String uriPath) {
		getInstance(mContext).display(imageView, uriPath);
	}

	private void display(ImageView imageView, String uriPath) {
		imageLoader.a(uriPath, imageView);
	}
}
