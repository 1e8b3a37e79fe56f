/*
 * Backs a picture-picking grid. getView reuses PicGridHolder cells, tags each thumbnail with its
 * image path before asking PicLoader for the bitmap, and redraws the check mark from the item's
 * selected flag. Taps go to PicItemClickListener, which flips that flag and updates selectedCount,
 * selectedPaths and the CountChangeListener, or posts message 0 to the handler once the limit is
 * reached. PicLoadCallback applies a loaded bitmap only while the view's tag still matches.
 */
package com.pridalor.yyt.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridalor.shop.R;
import com.pridalor.yyt.widget.pic.ImageLoadCallback;
import com.pridalor.yyt.widget.pic.PicItem;
import com.pridalor.yyt.widget.pic.PicLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PicGridAdapter extends BaseAdapter {

	/**
	 * 上下文
	 */
	Activity activity;
	/**
	 * 图片列表
	 */
	List<PicItem> pics;
	/**
	 * 图片加载器
	 */
	PicLoader loader;
	/**
	 * 已选择数量改变监听
	 */
	CountChangeListener listener = null;
	/**
	 * 已经选中的图片路径列表
	 */
	public Map<String, String> selectedPaths = new HashMap<String, String>();
	/**
	 * 已选择数量
	 */
	int selectedCount = 0;
	/**
	 * 主线程
	 */
	Handler handler;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 * @param pics
	 * @param handler
	 */
	public PicGridAdapter(Activity activity, List<PicItem> pics,
			Handler handler) {
		this.activity = activity;
		this.pics = pics;
		this.loader = new PicLoader();
		this.handler = handler;
	}

	/**
	 * 选择数量改变监听
	 * 
	 * @param listener
	 */
	public void setListener(CountChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A null picture list shows an empty grid instead of failing.
		return pics != null ? pics.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final PicGridHolder holder;

		if (view == null) {
			holder = new PicGridHolder(this);
			view = View.inflate(activity, R.layout.fragment_pic_item, null);

			holder.imageView = (ImageView) view.findViewById(R.id.pic_item);
			holder.checkView = (ImageView) view.findViewById(R.id.iv_checked);
			holder.overlay = (TextView) view.findViewById(R.id.overlay_pic_item);

			view.setTag(holder);
		} else {
			holder = (PicGridHolder) view.getTag();
		}

		final PicItem item = pics.get(position);
		// The tag must be set before the load starts, so a late bitmap for a recycled cell can be
		// recognised by its path and dropped.
		holder.imageView.setTag(item.imagePath);
		loader.loadBitmap(holder.imageView, item.thumbnailPath, item.imagePath, loadCallback);

		// Both branches set the views because a recycled cell still shows the previous item's
		// check mark and overlay.
		if (item.selected) {
			holder.checkView.setImageResource(R.drawable.pic_check);
			holder.overlay.setBackgroundResource(R.drawable.pic_selected_overlay);
		} else {
			holder.checkView.setImageResource(-1);
			holder.overlay.setBackgroundColor(0);
		}

		// A new listener per bind captures the current position, item and holder, so a reused cell
		// toggles the picture it now shows.
		holder.imageView.setOnClickListener(new PicItemClickListener(this,
				position, item, holder));

		return view;
	}

	/**
	 * Initialised with the field, so one callback instance serves every load this adapter starts.
	 */
	ImageLoadCallback loadCallback = new PicLoadCallback(this);

}
