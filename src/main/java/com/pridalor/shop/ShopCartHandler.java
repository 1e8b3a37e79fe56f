/*
 * Refreshes the shopping cart screen in response to numbered messages posted by its listeners and
 * tasks. Message 1 sets which select-all buttons show. Message 2 recomputes the summary line and
 * the checkout button from selectedItems. Message 3 copies a changed buy count into the selection
 * and then reposts 1 and 2. Message 100 closes the screen.
 */
package com.pridalor.shop;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

import com.pridalor.yyt.base.BaseActivityHandler;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.entity.Product;

class ShopCartHandler extends BaseActivityHandler {

	final ShopCartActivity activity;

	ShopCartHandler(ShopCartActivity activity, BaseActivity2 baseActivity) {
		super(baseActivity);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// Edit mode 0 drives selectAllButton and deselectAllButton, and mode 1 drives
			// checkAllButton and uncheckAllButton; a full selection shows the deselect or uncheck
			// button, and a partial one shows the select or check button.
			switch (activity.editMode) {
				case 0:
					if (activity.cartItems != null && activity.cartItems.size() > 0) {
						if (activity.selectedItems.size() < activity.cartItems.size()) {
							activity.selectAllButton.setVisibility(View.VISIBLE);
							activity.deselectAllButton.setVisibility(View.GONE);
						} else if (activity.selectedItems.size() == activity.cartItems.size()) {
							activity.selectAllButton.setVisibility(View.GONE);
							activity.deselectAllButton.setVisibility(View.VISIBLE);
						}
					}
					break;
				case 1:
					if (activity.selectedItems.size() < activity.cartItems.size()) {
						activity.checkAllButton.setVisibility(View.VISIBLE);
						activity.uncheckAllButton.setVisibility(View.GONE);
					} else if (activity.selectedItems.size() == activity.cartItems.size()) {
						activity.checkAllButton.setVisibility(View.GONE);
						activity.uncheckAllButton.setVisibility(View.VISIBLE);
					}
					break;
				default:break;
			}
			break;
		case 2:
			if (activity.selectedItems != null && activity.selectedItems.size() > 0) {
				// Example: two selected products with buy counts 2 and 3 give priceText "2件商品" and
				// a countText ending in 5.
				int total = 0;
				for (int i = 0; i < activity.selectedItems.size(); i++) {
					total += ((Product) activity.selectedItems.get(i)).getBuyCount();
				}
				activity.priceText.setText(new StringBuilder(String.valueOf(activity.selectedItems.size())).append("件商品").toString());
				activity.countText.setText(new StringBuilder("总额：￥").append(total).toString());
				activity.checkoutButton.setClickable(true);
				activity.checkoutButton.setBackgroundResource(R.drawable.order_checkout);
				activity.checkoutButton.setTextColor(Color.parseColor("#FFFFFF"));
			} else {
				activity.priceText.setText("0件商品");
				activity.countText.setText("总额：￥0");
				activity.checkoutButton.setClickable(false);
				activity.checkoutButton.setBackgroundResource(R.drawable.bg_login);
				activity.checkoutButton.setTextColor(Color.parseColor("#90FFFFFF"));
			}
			break;
		case 3:
			Product p = (Product) msg.obj;
			if (p != null) {
				// Matching is by product id, so every selected entry with that id takes the new
				// count.
				for (int i = 0; i < activity.selectedItems.size(); i++) {
					if (((Product) activity.selectedItems.get(i)).getProductId().equals(p.getProductId())) {
						((Product) activity.selectedItems.get(i)).setBuyCount(p.getBuyCount());
					}
				}
			}
			// Reposting makes the buttons and the totals reflect the new count.
			activity.handler.sendEmptyMessage(1);
			activity.handler.sendEmptyMessage(2);
			break;
		case 100:
			activity.finish();
		}
	}

	
}
