/*
 * Row view holder for BaseListAdapter. obtain inflates a new row or reuses the holder kept in a
 * recycled view's tag. getView caches child lookups in a SparseArray by id. The chainable setters
 * each fetch a child through that cache and set its text, color, background or image.
 */
package com.pridalor.yyt.base;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridalor.yyt.util.ImageLoaderHelper;

public class ViewHolder {
	private SparseArray<View> views;
	private int position;
	private View itemView;
	private ImageLoaderHelper bitmapUtils;
	private ImageLoaderHelper imageLoader;
	
	public ViewHolder(Context context, ViewGroup parent, int layoutId,
			int position) {
		this.position = position;
		this.views = new SparseArray<View>();
		bitmapUtils = ImageLoaderHelper.getInstance(context);
		imageLoader = ImageLoaderHelper.getInstance(context);
		this.itemView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		// Storing the holder as the tag is what lets obtain find it again when the row is
		// recycled.
		this.itemView.setTag(this);
	}

	/**
	 * convertView must have been made by this class, or its tag will not be a ViewHolder.
	 */
	public static ViewHolder obtain(Context context, View convertView,
			ViewGroup parent, int layoutId, int position) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder(context, parent, layoutId, position);
		} else {
			holder = (ViewHolder) convertView.getTag();
			// Only the position is updated on reuse, because the child cache still matches the
			// same inflated layout.
			holder.position = position;
		}
		return holder;
	}

	public View getRootView() {
		return itemView;
	}

	/**
	 * Ids not found in the layout are cached as null and searched for again on the next call.
	 */
	public <T extends View> T getView(int viewId) {
		View view = this.views.get(viewId);
		if (view == null) {
			view = this.itemView.findViewById(viewId);
			this.views.put(viewId, view);
		}
		// The cast is unchecked, so a wrong target type throws ClassCastException where the caller
		// assigns the result.
		return (T) view;
	}
    /**
     * The id must refer to a TextView, because the result is assigned to one.
     */
    public ViewHolder setBackgroundRes(int viewId, int resId){
    	TextView tv = this.getView(viewId);
    	tv.setBackgroundResource(resId);
    	return this;
    }
	public ViewHolder setSpannedText(int viewId, SpannableStringBuilder ssb) {
		TextView tv = this.getView(viewId);
		tv.setText(ssb);
		return this;
	}

	public ViewHolder setText(int viewId, String text) {
		TextView tv = this.getView(viewId);
		tv.setText(text);
		return this;
	}

	public ViewHolder setTextColor2(int viewId, String color){
		TextView tv = this.getView(viewId);
		// Color.parseColor takes forms such as "#FF0000" or "#80FF0000" and throws
		// IllegalArgumentException on text it cannot parse.
		tv.setTextColor(Color.parseColor(color));
		return this;
	}
	/**
	 * Loading is handed to the ImageLoaderHelper with the target ImageView and the URL.
	 */
	public ViewHolder loadImageBitmap(int viewId, String url){
		ImageView iv = this.getView(viewId);
		bitmapUtils.display(iv, url);
		return this;
	}

	public ViewHolder loadImage(int viewId, String url) {
		ImageView iv = this.getView(viewId);
		imageLoader.display(iv, url);
		return this;
	}


}
