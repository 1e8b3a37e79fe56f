/*
 * Dispatches clicks from a shop row by the clicked view's id: share opens a popup at the bottom of
 * the hosting Activity's tab container, the discount area and comment button start their screens
 * with ids from the item, and favorite either sends a user with no stored login to the login
 * screen with the adapter's loginType or runs a LikeTask for the stored user. Other ids are
 * ignored. The owner's context must be an Activity for the share casts.
 */
package com.pridalor.yyt.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pridalor.shop.ChoiseLoginActivity;
import com.pridalor.shop.DiscountMsgActivity;
import com.pridalor.shop.R;
import com.pridalor.shop.ShareMsgActivity;
import com.pridalor.yyt.entity.ProductDetail;
import com.pridalor.yyt.widget.dialog.ShareDialogPopup;
import com.pridalor.yyt.task.LikeTask;
import com.pridalor.yyt.util.ToastUtils;

import org.apache.commons.lang3.StringUtils;

class ShopButtonListener implements View.OnClickListener {
	private ProductDetail item;
	/**
	 * Set only by the constructor used for the favorite button; null for the other listeners,
	 * whose cases never pass it on.
	 */
	private ImageButton button;
	private TextView label;

	final ShopAdapter owner;

	public ShopButtonListener(ShopAdapter adapter, ProductDetail item) {
		this.owner = adapter;
		this.item = item;
	}

	public ShopButtonListener(ShopAdapter product, ProductDetail productdetail, ImageButton favorite_button, TextView favorite_status) {
		this.owner = product;
		this.item = productdetail;
		this.button = favorite_button;
		this.label = favorite_status;

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		Bundle bundle;
		switch (v.getId()) {
		case R.id.product_button_share:
			new ShareDialogPopup((Activity) owner.context, item).showAtLocation(((Activity) owner.context)
					.<View>findViewById(R.id.layout_tabcontainer), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;

		case R.id.rel_discount:
			intent = new Intent(owner.context, DiscountMsgActivity.class);
			bundle = new Bundle();
			// Sends the shared coupon's id under the key "sid".
			bundle.putSerializable("sid", item.getShopId());
			intent.putExtras(bundle);
			owner.context.startActivity(intent);
			break;

		case R.id.product_button_comment:
			// Skipped when the item is null or its id is null or empty.
			if (item != null && !StringUtils.isEmpty(item.getId())) {
				bundle = new Bundle();
				bundle.putString("share_id", item.getId());
				intent = new Intent(owner.context, ShareMsgActivity.class);
				intent.putExtras(bundle);
				owner.context.startActivity(intent);
			}
			break;
		case R.id.product_button_favorite:
			// Queried at click time, not bind time, so the result reflects the current login
			// state.
			owner.currentUser = owner.session.queryUser();
			if (owner.currentUser == null) {
				ToastUtils.showMessage(owner.context, "\u60a8\u8fd8\u6ca1\u6709\u767b\u5f55\uff0c\u8bf7\u5148\u767b\u5f55");
				bundle = new Bundle();
				bundle.putString("login_type", owner.loginType);
				intent = new Intent(owner.context, ChoiseLoginActivity.class);
				intent.putExtras(bundle);
				owner.context.startActivity(intent);
				break;

			} else {
				new LikeTask(owner.context, item, owner.currentUser, button, label).execute();
			}

			break;
		default:
			break;
		}
	}
}
