/*
 * A full-screen popup that shows one discounted product's name, prices, rebate and stock. It
 * offers two actions: buying, which opens a share popup, and viewing details, which starts an
 * activity. The constructor stores the context and product, inflates the layout and calls
 * initViews. initViews fills the text views and attaches click and touch listeners only when a
 * product is given. onClick then routes by view id, dismissing this popup before showing the next
 * screen.
 */
package com.pridalor.yyt.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalor.shop.DiscountMsgActivity;
import com.pridalor.shop.R;
import com.pridalor.yyt.entity.DiscountInfo;

public class ProductDiscountPopup extends PopupWindow implements
		View.OnClickListener {

	private Button buyButton;
	private Button detailButton;

	private TextView nameView;
	private TextView originalPriceView;
	private TextView priceView;
	private TextView rebateView;
	private TextView quantityView;

	private View contentView;
	/**
	 * Cast to Activity in onClick, so opening the share popup needs an Activity context.
	 */
	private Context context;
	private DiscountInfo product;
	/**
	 * Package-private so ProductPopupTouchListener can read its top and bottom for the dismiss
	 * check.
	 */
	RelativeLayout root;

	public ProductDiscountPopup(Context context, DiscountInfo product) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.product = product;
		contentView = inflater.inflate(R.layout.view_popup_product_discount,
				null);
		initViews();
	}

	private void initViews() {
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.popVideoAnimation);
		// An ARGB value with alpha 0x40 over black, which lightly shades the area around the
		// content.
		ColorDrawable dw = new ColorDrawable(Color.parseColor("#40000000"));
		setBackgroundDrawable(dw);

		root = (RelativeLayout) contentView.findViewById(R.id.popup_root);
		originalPriceView = (TextView) contentView.findViewById(R.id.txt_price);
		rebateView = (TextView) contentView.findViewById(R.id.txt_rebate);
		quantityView = (TextView) contentView.findViewById(R.id.txt_count);
		nameView = (TextView) contentView.findViewById(R.id.txt_name);
		priceView = (TextView) contentView.findViewById(R.id.txt_buyprice);
		buyButton = (Button) contentView.findViewById(R.id.btn_buy);

		// With a null product, the texts keep their layout values, no click or touch listeners are
		// attached and detailButton stays null, so the popup can't be dismissed by tapping around
		// it.
		if (product != null) {
			detailButton = (Button) contentView.findViewById(R.id.btn_detail);
			originalPriceView.setText("原价:￥" + product.getOriginalPrice());
			priceView.setText("￥" + product.getBuyPrice());
			rebateView.setText("返利:￥" + product.getRebate());
			// For example, a count of 10 and a quantity of 3 show the total then the remaining
			// stock, separated by two spaces.
			quantityView.setText("数量:" + product.getCount() + "  剩余:"
					+ product.getQuantity());
			nameView.setText(product.getName());
			buyButton.setOnClickListener(this);
			detailButton.setOnClickListener(this);
			contentView.setOnTouchListener(new ProductPopupTouchListener(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_buy:
			// Dismisses first, so the share popup replaces this one instead of stacking on it.
			dismiss();

			ProductSharePopup popup = new ProductSharePopup(
					(Activity) context, product);
			// The share popup is anchored to R.id.mainLayout in the Activity at bottom center with
			// no offset, so the current activity's layout must contain that id.
			popup.showAtLocation((View) ((Activity) context).findViewById(R.id.mainLayout),
					Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
			break;

		case R.id.btn_detail:
			if (product != null) {
				dismiss();

				Intent intent = new Intent(context, DiscountMsgActivity.class);
				Bundle bundle = new Bundle();
				// The product sid is passed to DiscountMsgActivity as a serializable extra under
				// the key "sid".
				bundle.putSerializable("sid", product.getSid());
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
			break;

		}
	}

}
