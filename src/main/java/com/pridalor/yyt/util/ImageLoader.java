/*
 * Wraps the shared ImageLoaderHelper in a lazily created, process-wide instance and offers a
 * static shortcut for showing a URL in an ImageView.
 */
package com.pridalor.yyt.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片缓存管理
 * 
 */
public class ImageLoader {
	private static ImageLoader instance;
	private ImageLoaderHelper loader;
	
	private ImageLoader(Context context)
	{
		 // 图片加载库由ImageLoaderHelper统一配置（线程数、480x800、缓存目录sdCardPath/yyt/image）
		 this.loader = ImageLoaderHelper.getInstance(context);
	}
	
	public static ImageLoader getInstance(Context context)
	{
		// Double-checked locking creates the instance once; only the first caller's context is
		// used, and later contexts are ignored.
		if(instance==null)
		{
			synchronized(ImageLoader.class)
			{
				if(instance==null)
				{
					instance=new ImageLoader(context);
				}
			}
		}
		return instance;
	}
	
	
	public static void displayImage(Context context,ImageView view,String url)
	{
		ImageLoader loader = ImageLoader.getInstance(context);
		loader.displayImage(view, url);
	}
	
	public void displayImage(ImageView view,String url)
	{
		loader.display(view, url);
	}
}
