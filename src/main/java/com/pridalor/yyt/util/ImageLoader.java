package com.pridalor.yyt.util;

import android.content.Context;
import android.widget.ImageView;

import com.pridalor.shop.R;

/**
 * 图片缓存管理
 * 
 */
public class ImageLoader {
	private static ImageLoader instance;
	private b.a.a.a_2 loader;
	
	private ImageLoader(Context context)
	{
		 // 配置图片加载库
		 this.loader = b.a.a.a_2.a(context);

		 this.loader.g(3);
		 this.loader.c(800);
		 this.loader.d(480);
		 this.loader.a(ApiUrls.sdCardPath+"/yyt/image");
		 this.loader.f(10240);
		 this.loader.a(R.drawable.defalt_view_image);
		 this.loader.b(R.drawable.defalt_view_image);
		 this.loader.e(4);
		 this.loader.a(true);
	}
	
	/**
	 * Lazily created singleton. The context of the first caller configures it; later contexts are
	 * ignored.
	 */
	public static ImageLoader getInstance(Context context)
	{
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
	
	
	/**
	 * Convenience entry that builds the singleton on first use, then loads url into view.
	 */
	public static void displayImage(Context context,ImageView view,String url)
	{
		ImageLoader loader = ImageLoader.getInstance(context);
		loader.showImage(view, url);
	}
	
	private void showImage(ImageView view,String url)
	{
		loader.a(view, url);
	}
}
