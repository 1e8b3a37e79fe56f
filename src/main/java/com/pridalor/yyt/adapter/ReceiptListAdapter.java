/*
 * Binds each Product of a receipt list to a row: title with its period, announce time,
 * participation count, amount and image, plus a status label and three action buttons whose
 * visibility depends on the status string. Four status values are recognised by exact match, each
 * setting its own label text, colour and button set. Tapping the cart button reloads the product
 * through ReceiptActionListener, while the progress area and all three buttons open the order
 * progress screen through OrderProgressListener.
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalor.shop.R;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.base.BaseListAdapter;
import com.pridalor.yyt.base.ViewHolder;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class ReceiptListAdapter extends BaseListAdapter<Product> {

	/**
	 * Handed to LoadProductTask by ReceiptActionListener.
	 */
	BaseApplication app;
	/**
	 * Compared against the item's status; matching is exact and case-sensitive.
	 */
	private final String receiptStatus = "receipt";
	private final String waitStatus = "wait";
	private final String handlerStatus = "handler";
	private final String readyStatus = "ready";

	public ReceiptListAdapter(Context context, BaseApplication app, ArrayList<Product> items) {
		super(context, items, R.layout.account_receipt_listitem);
		this.app = app;
	}

	@Override
	public void convert(ViewHolder holder, View convertView, int position, Product item) {
		holder.setText(R.id.receipt_item_title, "(\u7b2c" + item.getPeriod() + "\u671f)" + item.getTitle());
		holder.getView(R.id.receipt_item_cart_btn).setOnClickListener(new ReceiptActionListener(this, item));
		TextView statusText = (TextView) holder.getView(R.id.reciept_item_status_text);
		holder.setText(R.id.order_item_update_time, item.getAnnounceTime());
		String temp = item.getJoinTimes() + "\u4eba\u6b21";
		SpannableStringBuilder ssb = new SpannableStringBuilder(temp);
		ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#a8a8a8"));
		// Colours only the appended two-character suffix, from the end of the count to two
		// characters past it: a count of "15" gives text of length 4 and a span over indices 2 to
		// 4. getJoinTimes must not be null, since its length is read here.
		ssb.setSpan(fcs, item.getJoinTimes().length(), item.getJoinTimes().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体前景色
		holder.setSpannedText(R.id.order_item_count, ssb);
		holder.setText(R.id.order_item_amount, item.getMoney());

		Button show_contacts = (Button) holder.getView(R.id.receipt_item_show_contacts_btn);
		Button logistics_info = (Button) holder.getView(R.id.receipt_item_logistics_info_btn);
		Button comment_btn = (Button) holder.getView(R.id.receipt_item_comment_btn);
		holder.loadImageBitmap(R.id.receipt_item_image, item.getImageUrl());
		Button root = (Button) holder.getView(R.id.receipt_item_top_view);
		// The top button is hidden on every row.
		root.setVisibility(View.GONE);

		RelativeLayout rel_order_progress = (RelativeLayout) holder.getView(R.id.rel_order_progress_in_receipt_frg);
		// All four targets open the same screen with the same item, each through its own new
		// listener.
		rel_order_progress.setOnClickListener(new OrderProgressListener(this, item));
		show_contacts.setOnClickListener(new OrderProgressListener(this, item));
		logistics_info.setOnClickListener(new OrderProgressListener(this, item));
		comment_btn.setOnClickListener(new OrderProgressListener(this, item));

		// This local shadows the field of the same name, so the field is read through this. An
		// empty or null status, or any value that matches none of the four, leaves the label and
		// buttons unchanged.
		String receiptStatus = item.getStatus();
		if (StringUtils.isNotEmpty(receiptStatus)) {
			if (this.receiptStatus.equals(receiptStatus)) {
				statusText.setText("\u5df2\u7b7e\u6536");
				statusText.setTextColor(Color.parseColor("#A8A8A8"));
				show_contacts.setVisibility(View.GONE);
				logistics_info.setVisibility(View.VISIBLE);
				comment_btn.setVisibility(View.GONE);
			} else if (waitStatus.equals(receiptStatus)) {
				statusText.setText("\u7b49\u5f85\u6536\u8d27");
				statusText.setTextColor(Color.parseColor("#56B8FB"));
				show_contacts.setVisibility(View.GONE);
				logistics_info.setVisibility(View.VISIBLE);
				comment_btn.setVisibility(View.VISIBLE);
			} else if (handlerStatus.equals(receiptStatus)) {
				statusText.setText("\u5f85\u5904\u7406");
				statusText.setTextColor(Color.parseColor("#56B8FB"));
				show_contacts.setVisibility(View.VISIBLE);
				logistics_info.setVisibility(View.GONE);
				comment_btn.setVisibility(View.GONE);
			} else if (readyStatus.equals(receiptStatus)) {
				statusText.setText("\u51c6\u5907\u53d1\u8d27");
				statusText.setTextColor(Color.parseColor("#56B8FB"));
				show_contacts.setVisibility(View.GONE);
				logistics_info.setVisibility(View.VISIBLE);
				comment_btn.setVisibility(View.GONE);
			}
		}
	}
}
