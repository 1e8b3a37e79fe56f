/*
 * Checks the local cart against the server in the background, then trims buy counts to the
 * available stock, reloads the cart from the local store and selects every item. The request posts
 * the cart as JSON. The response is parsed into products, and products with status "no" and
 * remaining count "0" are collected as expired. Stock changes are written to the store before the
 * reload so the screen shows them. If any expired products exist, a confirm dialog offers to
 * delete them through ExpiredDeleteListener or keep them through ExpiredKeepListener.
 */
package com.pridalor.shop;

import android.os.AsyncTask;
import android.view.View;

import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.widget.dialog.ConfirmDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

class ShopCartLoadTask extends AsyncTask<Void, Void, String> {

	final ShopCartActivity activity;

	ShopCartLoadTask(ShopCartActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		return requestCartList(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleCartResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The loading dialog opens and the state view updates on the UI thread before the request
		// starts.
		UiUtils.showDialog(activity.loadingDialog);
		activity.updateStateView();
	}
	
	protected String requestCartList(Void... params) {
		String stockUrl = ApiUrls.checkCartListUrl;
		Map<String, String> paramMaps = new HashMap<String, String>();
		// The activity builds the cart JSON, which is sent under the form field cartlist.
		paramMaps.put("cartlist", activity.buildCartJson());
		return activity.apiService.post(stockUrl, paramMaps);
	}

	protected void handleCartResult(String result) {
		super.onPostExecute(result);
		UiUtils.dismissDialog(activity.loadingDialog);
		// An empty or null result skips all updates, so the cart stays as it was and no dialog
		// appears.
		if (!StringUtils.isEmpty(result)) {
			ArrayList<Product> expiredItems = new ArrayList<Product>();
			ArrayList<Product> cartProducts = activity.dataManager.parseCartGoods(result);
			if (cartProducts != null && cartProducts.size() > 0) {
				for (int i = 0; i < cartProducts.size(); i++) {
					Product product = cartProducts.get(i);
					// Both conditions must hold; a product with status "no" that still has stock
					// is not treated as expired.
					if ("no".equals(product.getStatus()) && "0".equals(product.getRemainCount())) {
						expiredItems.add(product);
					}
				}
				//update cart
				for (Product localItem : activity.cartItems) {
					for (Product productItem : cartProducts) {
						// Remaining counts that are null or the text "null" are skipped, so
						// parseInt below sees only other strings.
						if (localItem.getProductId().equals(productItem.getProductId()) && productItem.getRemainCount() != null && !"null".equals(productItem.getRemainCount())) {
							// A buy count above stock is cut down to it: buying 5 with 3 left
							// stores 3 as both the buy count and the remaining count.
							if (localItem.getBuyCount() > Integer.parseInt(productItem.getRemainCount())) {
								localItem.setRemainCount(productItem.getRemainCount());
								localItem.setBuyCount(Integer.parseInt(productItem.getRemainCount()));
								// update local cart
								activity.userStore.updateBuyNo(localItem);
								activity.userStore.updateRemainingCount(localItem);
							}
						}
					}
				}
				// The reload picks up the updated counts from storage.
				activity.cartItems = activity.userStore.loadProducts(activity.app);
				activity.editMode = 0;
				activity.cartAdapter.resetItems(activity.cartItems, true);
				if (activity.cartItems != null && activity.cartItems.size() > 0) {
					activity.selectAllButton.setVisibility(View.GONE);
					activity.deselectAllButton.setVisibility(View.VISIBLE);
					activity.cartAdapter.resetItems(activity.cartItems, true);
				} else {
					activity.selectAllButton.setVisibility(View.VISIBLE);
					activity.deselectAllButton.setVisibility(View.GONE);
					activity.cartAdapter.resetItems(activity.cartItems, false);
				}
				if (activity.selectedItems != null && activity.selectedItems.size() > 0) {
					activity.selectedItems.clear();
				}
				// After a check every cart item starts selected, matching the deselect-all button
				// shown above.
				if (activity.cartItems != null && activity.cartItems.size() > 0) {
					for (int i = 0; i < activity.cartItems.size(); i++) {
						activity.selectedItems.add((Product) activity.cartItems.get(i));
					}
				} else {
					activity.selectedItems.clear();
				}
				activity.editMode = 0;
				// Messages 1 and 2 make the handler refresh the buttons and the totals for the
				// full selection.
				activity.handler.sendEmptyMessage(1);
				activity.handler.sendEmptyMessage(2);
			}
			// remove expired
			if (expiredItems != null && expiredItems.size() > 0) {
				new ConfirmDialogBuilder(activity).build().setTitle("提示").setMessage("发现过期商品，是否删除？").setPositiveButton("立即删除", new ExpiredDeleteListener(this, expiredItems)).setNegativeButton("稍后再说", new ExpiredKeepListener(this)).show();
			}
		}
	}

	
}
