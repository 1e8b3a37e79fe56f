/*
 * Binds each ProductDetail to a row of the same product_listitem layout that products use, wiring
 * its clicks to the shop-side listener classes. convert fills the texts, favorite styling and an
 * optional image grid, and attaches new listeners on every bind; the avatar listener is given the
 * poster's UserProfile read at bind time. setupImageGrid picks a column count and width from the
 * tag count, using the cell width fixed in the constructor, and installs a ShopImageGridAdapter
 * and ShopItemClickListener over the image array. Listeners read context, session and loginType
 * back from this adapter.
 */
package com.pridalor.yyt.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalor.shop.R;
import com.pridalor.yyt.entity.ProductDetail;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.base.BaseListAdapter;
import com.pridalor.yyt.base.ViewHolder;
import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.views.ScrollGridView;
import com.pridalor.yyt.util.DensityUtils;
import com.pridalor.yyt.util.NumberFormatter;

import java.util.ArrayList;

public class ShopAdapter extends BaseListAdapter<ProductDetail> {
	/**
	 * Only the latest grid adapter is kept here; each grid holds its own after setAdapter.
	 */
	private ShopImageGridAdapter imageAdapter;
	/**
	 * Forwarded to the login screen by ShopButtonListener when no user is stored.
	 */
	String loginType;
	private int itemWidth;
	/**
	 * Read by ShopButtonListener and ShopNameListener for the signed-in user.
	 */
	LocalDataStore session;

	public ShopAdapter(Context context, ArrayList<ProductDetail> items, String loginType) {
		super(context, items, R.layout.product_listitem);
		// The context must be an Activity or the cast throws. One grid cell is the screen width
		// less 120 converted by dipToPx, divided by three: 1080 px less 360 gives cells of 240.
		itemWidth = (DensityUtils.getScreenWidth((Activity) context) - DensityUtils.dipToPx(context, 120.0)) / 3;
		this.loginType = loginType;
		session = new LocalDataStore(context);
	}

	@Override
	public void convert(ViewHolder holder, View convertView, int position, ProductDetail item) {
		ArrayList<String> tags = item.getTags();
		String[] images = item.getImages();
		UserProfile buyer = item.getUser();
		holder.loadImage(R.id.product_avatar_img, buyer.getEmail());
		// getMobile and getContent must not return null, because both are trimmed.
		holder.setText(R.id.product_user_name, buyer.getMobile().trim());
		holder.setText(R.id.product_item_count, NumberFormatter.format(item.getContent().trim()));
		// The value "no" is shown as blank; other values, null included, go to setText unchanged.
		holder.setText(R.id.product_item_city, "no".equals(item.getCity()) ? "" : item.getCity());
		ScrollGridView imageGrid = (ScrollGridView) holder.getView(R.id.product_images);
		RelativeLayout rel_discount = (RelativeLayout) holder.getView(R.id.rel_discount);
		// The tag list decides whether the grid appears and how many columns it has, while the
		// cells come from the image array. Missing or empty tags hide the grid.
		if (tags != null && tags.size() > 0) {
			imageGrid.setVisibility(View.VISIBLE);
			setupImageGrid(tags, images, imageGrid);
		} else {
			imageGrid.setVisibility(View.GONE);
		}

		ImageButton share_button = (ImageButton) holder.getView(R.id.product_button_share);
		ImageButton favorite_button = (ImageButton) holder.getView(R.id.product_button_favorite);
		ImageButton comment_button = (ImageButton) holder.getView(R.id.product_button_comment);
		TextView favorite_status = (TextView) holder.getView(R.id.product_favorite_status);

		holder.setText(R.id.product_product_name, item.getName());
		favorite_status.setText(item.getStatus());

		holder.setText(R.id.product_product_created, item.getCreateTime());
		String favor = item.getAddress();
		// Address "no" means not favorited and selects the empty icon with a grey label; any other
		// value, null too, selects the filled icon in blue.
		if ("no".equals(favor)) {
			favorite_button.setImageResource(R.drawable.btn_nofavorite);
			favorite_status.setTextColor(Color.parseColor("#A8A8A8"));
		} else {
			favorite_button.setImageResource(R.drawable.btn_favorite);
			favorite_status.setTextColor(Color.parseColor("#189CFB"));
		}

		// Only the favorite listener receives the button and label, which it passes on to
		// LikeTask.
		share_button.setOnClickListener(new ShopButtonListener(this, item));
		favorite_button.setOnClickListener(new ShopButtonListener(this, item, favorite_button, favorite_status));
		comment_button.setOnClickListener(new ShopButtonListener(this, item));
		rel_discount.setOnClickListener(new ShopButtonListener(this, item));
		// The avatar opens the account of buyer, the UserProfile already fetched above.
		holder.getView(R.id.product_avatar_img).setOnClickListener(new ShopNameListener(this, buyer));
	}

	// The grid width follows the number of columns needed for the image count
	private void setupImageGrid(ArrayList<String> tags, String[] images, ScrollGridView tagGrid) {
		// With a 240 cell and 6 px from dipToPx(2): two columns give 486, three give 732. One tag
		// takes the full screen width. Counts above 9 match no case and leave width 0.
		int width = 0;
		switch (tags.size()) {
		case 1:
			width = DensityUtils.getScreenWidth((Activity) context);
			tagGrid.setNumColumns(1);
			break;
		case 2:
		case 4:
			width = itemWidth * 2 + DensityUtils.dipToPx(context, 2.0);
			tagGrid.setNumColumns(2);
			break;
		case 3:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			width = itemWidth * 3 + DensityUtils.dipToPx(context, 2.0) * 2;
			tagGrid.setNumColumns(3);
			break;
		}

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
		tagGrid.setLayoutParams(params);

		imageAdapter = new ShopImageGridAdapter(this, context, 0, images);
		tagGrid.setAdapter(imageAdapter);
		tagGrid.setOnItemClickListener(new ShopItemClickListener(this, images));
	}

}
