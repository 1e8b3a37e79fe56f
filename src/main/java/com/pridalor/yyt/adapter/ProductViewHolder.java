/*
 * Holds one cart row's views for ProductCountAdapter, which keeps it as the row's tag. checkBox
 * and position are public; the other fields are package-private. position is written only when the
 * row is first inflated.
 */
package com.pridalor.yyt.adapter;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class ProductViewHolder {
	/**
	 * 产品选项
	 */
	public CheckBox checkBox;
	/**
	 * 商品图片
	 */
	ImageView imageView;
	/**
	 * 购物车商品数量
	 */
	TextView countView;
	/**
	 * 人次剩余数
	 */
	TextView remainingView;
	/**
	 * 我要买多少人次
	 */
	EditText countEdit;
	/**
	 * 商品名称
	 */
	TextView titleView;
	/**
	 * 购买数量设为剩余人次
	 */
	Button statusButton;
	/**
	 * 购买数量-
	 */
	Button decreaseButton;
	/**
	 * 购买数量+
	 */
	Button increaseButton;

	/**
	 * 列表中的position
	 */
	public int position;

}
