/*
 * Full-width popup for choosing how many coupons to spend on a product: it shows the product, the
 * user's coupon balance and the coupons required. The constructor inflates the layout and
 * initViews fills it; ownedCount is parsed from the user's bio text and unitCost from the
 * product's coupon cost. Its count field, counts and callback are package-visible so
 * CouponCountClickListener and OutsideTouchListener can read and change them. The plus, minus and
 * confirm buttons each get a CouponCountClickListener, which edits countEdit and requiredView and
 * passes the count text to the callback.
 */
package com.pridalor.yyt.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridalor.shop.R;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.UserProfile;

import com.pridalor.yyt.util.ImageLoaderHelper;

import org.apache.commons.lang3.StringUtils;

public class CouponPopupWindow extends PopupWindow {

    private Context activityContext;
    /**
     * Package-visible so OutsideTouchListener can find the main panel within it.
     */
    View contentView;
	private Button plusButton, minusButton, confirmButton;
	EditText countEdit;
	private TextView titleView, infoView, nameView, priceView, balanceView;
	TextView requiredView;
	private ImageView imageView;
	private ImageLoaderHelper imageLoader;
	private Product productInfo;
	private UserProfile userInfo;
	CouponSelectCallback callback;
	/**
	 * Both stay 0 unless the bio and the coupon cost are both non-empty.
	 */
	int ownedCount = 0, unitCost = 0;
	
	public CouponPopupWindow(Activity context, Product productInfo, UserProfile userInfo, CouponSelectCallback callback) {
		super(context);
		LayoutInflater mLayoutInflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		this.activityContext = context;
		this.productInfo = productInfo;
		this.userInfo = userInfo;
		this.callback = callback;
		contentView = mLayoutInflater.inflate(R.layout.popup_coupon_select, null);
		imageLoader = ImageLoaderHelper.getInstance(context);
		initViews();
	}

	private void initViews() {
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A focusable popup lets the count EditText take keyboard input.
		setFocusable(true);
		setAnimationStyle(R.style.PopCouponSelect);
		// Translucent black fill behind the content.
		setBackgroundDrawable(new ColorDrawable(Color.parseColor("#40000000")));
		// Touches on the content view go to OutsideTouchListener, which dismisses the popup when a
		// touch is released above the main panel.
		contentView.setOnTouchListener(new OutsideTouchListener(this));
        
        imageView = (ImageView) contentView.findViewById(R.id.tv_coupon_select_product_image);
        imageLoader.display(imageView, productInfo.getImageUrl());
		titleView = (TextView) contentView.findViewById(R.id.tv_coupon_select_product_title);
		nameView = (TextView) contentView.findViewById(R.id.tv_coupon_select_product_name);
		infoView = (TextView) contentView.findViewById(R.id.tv_coupon_select_product_info);
		priceView = (TextView) contentView.findViewById(R.id.tv_coupon_select_product_price);
		balanceView = (TextView) contentView.findViewById(R.id.tv_coupon_select_balance);
		requiredView = (TextView) contentView.findViewById(R.id.tv_coupon_select_sum);
		confirmButton = (Button) contentView.findViewById(R.id.btn_coupon_select_confirm);
		minusButton = (Button) contentView.findViewById(R.id.btn_coupon_select_count_minus);
		plusButton = (Button) contentView.findViewById(R.id.btn_coupon_select_count_plus);
		countEdit = (EditText) contentView.findViewById(R.id.edt_coupon_select_count);
		titleView.setText(productInfo.getTitle());
		nameView.setText(productInfo.getName());
		infoView.setText(productInfo.getInfo());
		priceView.setText("￥" + productInfo.getPrice());
		// 优惠券余额、对应产品所需数目是否存在
		String bio = userInfo.getBio();
		String coupon = productInfo.getCouponCost();
		// Both strings must parse as integers, or parseInt throws; a cost of 0 starts the count
		// at 0.
		if (StringUtils.isNotEmpty(bio) && StringUtils.isNotEmpty(coupon)) {
			ownedCount = Integer.parseInt(bio);
			unitCost = Integer.parseInt(coupon);
			// Starts at 1 only if the balance covers one unit: owned 5 and cost 3 give 5/3 = 1, so
			// 1; owned 2 gives 0, so 0. A cost of 0 is checked first, so it never divides by zero.
			if (unitCost != 0 && ownedCount / unitCost >= 1) {
				countEdit.setText("1");
			} else {
				countEdit.setText("0");
			}
		}
		String balance = "您当前有" + ownedCount + "张福券";
		SpannableStringBuilder builder = new SpannableStringBuilder(balance);
		ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#333333"));
		// Colours only the number: it starts after the four characters 您当前有 and spans the
		// length of ownedCount as text.
		builder.setSpan(span, 4, 4 + String.valueOf(ownedCount).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		balanceView.setText(builder);
		// Initially shows the cost of a single unit.
		requiredView.setText("需要" + unitCost + "张福券");
		// Each button gets its own listener instance; the listener branches on the id of the
		// clicked view.
		confirmButton.setOnClickListener(new CouponCountClickListener(this));
    	plusButton.setOnClickListener(new CouponCountClickListener(this));
    	minusButton.setOnClickListener(new CouponCountClickListener(this));
	}

}
