/*
 * Drives the shopping-cart list. getView binds each product's title, check state, buy count, image
 * and remaining count. It then attaches new increase, decrease, edit and max listeners that change
 * the product's buy count, save it through the static productStore and call updateButtonStyle; for
 * checked rows they also send message 3 to the handler. Check states live in the static
 * checkedStates map, keyed by position and filled by the constructor, resetItems and reloadItems.
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridalor.shop.R;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.widget.dialog.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import com.pridalor.yyt.util.ImageLoader;

import org.apache.commons.lang3.StringUtils;

public class ProductCountAdapter extends BaseAdapter {

	private ArrayList<Product> items;
	private LayoutInflater inflater = null;
	Context context;
	Handler handler;
	private ImageLoader imageLoader;
	private Resources resources;

	/**
	 * Static, so all adapter instances share one map; each constructor replaces it with a new map.
	 */
	private static HashMap<Integer, Boolean> checkedStates;
	/**
	 * Set by EditCountClickListener on each tap of a count field, and read by ConfirmClickListener
	 * and MaxCountWatcher.
	 */
	AlertDialogBuilder editDialog;

	/**
	 * Static so the listeners can reach it as ProductCountAdapter.productStore; each constructor
	 * replaces it with a new store.
	 */
	static LocalDataStore productStore;

	/**
	 * Set to 1 by resetItems and to 2 by reloadItems. getView binds the checkbox the same way for
	 * both values.
	 */
	public static int mode = 1;

	public ProductCountAdapter(ArrayList<Product> items, Context context,
			BaseApplication application, Handler handler) {
		this.items = items;
		this.context = context;
		this.handler = handler;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = ImageLoader.getInstance(context);
		checkedStates = new HashMap<Integer, Boolean>();
		this.resources = context.getResources();
		// Every row starts checked.
		for (int i = 0; i < items.size(); i++) {
			getCheckedStates().put(i, true);
		}
		productStore = new LocalDataStore(context);
	}

	public static HashMap<Integer, Boolean> getCheckedStates() {
		return checkedStates;
	}

	/**
	 * Chooses the warn style once the buy count reaches the remaining count, and the normal style
	 * below it. Example: remaining "5" with count 5 gives btn_small_warn and #333333 text; count 3
	 * gives btn_small_normal and #FF6600 text.
	 */
	void updateButtonStyle(Product product, Button statusButton) {
		String count = product.getRemainCount();
		if (StringUtils.isNotEmpty(count) && !"null".equals(count)) {
		} else {
			// A blank or "null" remaining count is treated as 0, so any count of 0 or more gets
			// the warn style.
			count = "0";
		}
		if (product.getBuyCount() >= Integer.parseInt(count)) {
			statusButton.setBackgroundResource(R.drawable.btn_small_warn);
			statusButton.setTextColor(Color.parseColor("#333333"));
		} else {
			statusButton.setBackgroundResource(R.drawable.btn_small_normal);
			statusButton.setTextColor(Color.parseColor("#FF6600"));
		}
	}

	/**
	 * Replaces the list and sets each position of the new list to checkAll. Entries beyond the new
	 * size stay in the map.
	 */
	public void resetItems(ArrayList<Product> items, boolean checkAll) {
		this.items = items;
		mode = 1;
		for (int i = 0; i < this.items.size(); i++) {
			getCheckedStates().put(i, checkAll);
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Works like resetItems but records mode 2.
	 */
	public void reloadItems(ArrayList<Product> items, boolean checkAll) {
		this.items = items;
		mode = 2;
		for (int i = 0; i < items.size(); i++) {
			getCheckedStates().put(i, checkAll);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final Product product = items.get(position);
		ProductViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ProductViewHolder();
			convertView = inflater.inflate(R.layout.shop_cart_item, parent,
					false);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.tv_title);
			viewHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.product_checkbox);

			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_thumbnail);
			viewHolder.countEdit = (EditText) convertView
					.findViewById(R.id.edit_count);
			viewHolder.decreaseButton = (Button) convertView
					.findViewById(R.id.btn_decrease);
			viewHolder.increaseButton = (Button) convertView
					.findViewById(R.id.btn_increase);
			viewHolder.countView = (TextView) convertView
					.findViewById(R.id.tv_countview);
			viewHolder.remainingView = (TextView) convertView
					.findViewById(R.id.tv_remaining);
			viewHolder.statusButton = (Button) convertView
					.findViewById(R.id.btn_status);
			// Set only when the row is inflated, so a reused row keeps the position it was first
			// built for.
			viewHolder.position = position;

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ProductViewHolder) convertView.getTag();
		}

		// 设置选项文本
		if (StringUtils.isEmpty(product.getPeriod())) {
			viewHolder.titleView.setText(product.getTitle().trim());
		} else {
			viewHolder.titleView.setText("(第" + product.getPeriod() + "期)"
					+ product.getTitle().trim());
		}
		// 设置选项状态
		if (mode == 1) {
			// Each position needs an entry in checkedStates, because the stored Boolean is unboxed
			// here.
			viewHolder.checkBox.setChecked((Boolean) getCheckedStates().get(
					position));
		} else if (mode == 2) {
			viewHolder.checkBox.setChecked((Boolean) getCheckedStates().get(
					position));
		}
		// 设置选购数量
		String buyNum = product.getBuyCount() + "";
		// The same buy count text fills both the editable field and countView.
		viewHolder.countEdit.setText(buyNum);
		// 加载图片
		imageLoader.displayImage(viewHolder.imageView, product.getImageUrl());
		// 设置购物车中商品数量
		viewHolder.countView.setText(buyNum);
		// 设置剩余人次
		String remaining = "剩余" + product.getRemainCount() + "人次";
		// The prefix "剩余" has two characters, so the span starts at 2: remaining "30" gives
		// "剩余30人次", with characters 2 up to 4 coloured #333333.
		SpannableStringBuilder style = new SpannableStringBuilder(remaining);
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 2,
				2 + product.getRemainCount().length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		viewHolder.remainingView.setText(style);

		// 更新按钮样式
		updateButtonStyle(product, viewHolder.statusButton);
		// 设置购买数量
		viewHolder.increaseButton
				.setOnClickListener(new IncreaseClickListener(this, product,
						viewHolder.countEdit, viewHolder.statusButton,
						viewHolder.checkBox));
		// The listeners are rebuilt on every bind, so a reused row's buttons act on the product it
		// now shows, not the one it was built for.
		viewHolder.decreaseButton
				.setOnClickListener(new DecreaseClickListener(this, product,
						viewHolder.countEdit, viewHolder.statusButton,
						viewHolder.checkBox));
		viewHolder.countEdit
				.setOnClickListener(new EditCountClickListener(this, product,
						viewHolder.countEdit, viewHolder.statusButton,
						viewHolder.checkBox));
		// Only the max listener receives countView, so it is the only listener here that rewrites
		// that view.
		viewHolder.statusButton.setOnClickListener(new MaxCountClickListener(
				this, product, viewHolder.statusButton, viewHolder.countEdit,
				viewHolder.countView, viewHolder.checkBox));

		return convertView;
	}

}
