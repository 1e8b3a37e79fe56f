/*
 * Feeds the share-order photo grid from PhotoPicker's shared bitmap list plus one trailing add
 * button. refresh starts a background PublishShareOrderImageLoader, which decodes pending paths
 * into that list and posts to this adapter's handler. The handler calls notifyDataSetChanged on
 * the main thread, so the grid redraws as each image arrives.
 */
package com.pridalor.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pridalor.yyt.widget.pic.PhotoPicker;

@SuppressLint("HandlerLeak")
public class PublishShareOrderImageAdapter extends BaseAdapter {
	final PublishShareOrderActivity activity;
	private int selectedPosition = -1; // 选中的位置
	private LayoutInflater mInflater;	
	/**
	 * Created together with the adapter, so it runs on the thread that constructs the adapter; the
	 * loader thread posts here instead of touching views itself.
	 */
	Handler handler = new PublishShareOrderImageHandler(this);
	
    public PublishShareOrderImageAdapter(PublishShareOrderActivity activity, Context context) {
    	this.activity = activity;
		this.mInflater = LayoutInflater.from(context);
    }
    
	public void refresh() {
		// 刷新GridView
		loadImages();
	}

	/**
	 * 从列表中获取数据，刷新gridView上的图片
	 */
	public void loadImages() {
		Thread loadImageThread = new Thread(new PublishShareOrderImageLoader(this));
		loadImageThread.start();
	}

	/**
	 * Returns one cell more than there are bitmaps, to make room for the add button: three images
	 * give four cells.
	 */
	public int getCount() {
		return PhotoPicker.bitmaps.size() + 1;
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * GridView Item设置
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		PublishShareOrderViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.publish_share_image_item, parent, false);
            holder = new PublishShareOrderViewHolder(this);
			holder.imageView = (ImageView) convertView.findViewById(R.id.item_grid_image);
            convertView.setTag(holder);
        } else {
            holder = (PublishShareOrderViewHolder) convertView.getTag();
        }
		// Visibility is reset because a recycled view may come from a hidden add button.
		holder.imageView.setVisibility(View.VISIBLE);
		// The cell after the last image is the add button. With nine images it sits at position 9
		// and is hidden, which caps the grid at nine photos.
		if (position == PhotoPicker.bitmaps.size()) { //根据加裁进系统的图片数量判断是加载图片还是添加图片的按钮
			holder.imageView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.plus));
			if (position == 9) { //最多选择9张图片
				holder.imageView.setVisibility(View.GONE); //隐藏掉添加按钮
			} 			
		} else {
			holder.imageView.setImageBitmap(PhotoPicker.bitmaps.get(position)); //图片圈在GridView内
		}
		return convertView;
	}    
}
