/*
 * Holds direct references to one product grid cell's subviews. It is stored as the cell's tag, and
 * ItemCountDownTimer finds timeView through that tag.
 */
package com.pridalor.yyt.util;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ItemViewHolder {

	public LinearLayout rootLayout;
	public ImageView imageView;
	public TextView titleView;
	public LinearLayout infoLayout;
	public TextView timeView;
	public ImageView statusIcon;
	public TextView countView;
	public LinearLayout priceLayout;
	public LinearLayout bottomLayout;
	public TextView priceView;
	public TextView originalPriceView;
	public TextView subtitleView;
	public TextView quantityView;

}
