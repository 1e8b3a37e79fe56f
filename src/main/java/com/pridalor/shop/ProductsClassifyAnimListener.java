/*
 * Forwards each cart-fly callback to the shared add-to-cart animation. It passes the tapped view,
 * its screen position, and the activity's threshold, content layout and cart button as the
 * animation's target.
 */
package com.pridalor.shop;

import android.view.View;

import com.pridalor.yyt.adapter.CartAnimationListener;
import com.pridalor.yyt.util.UiUtils;

class ProductsClassifyAnimListener implements CartAnimationListener {
	final ProductsClassifyActivity activity;
	
	ProductsClassifyAnimListener(ProductsClassifyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCartFly(View v, int[] position) {
		UiUtils.playAddToCartAnimation(activity, v, position, activity.loadThreshold, activity.contentLayout, activity.shopCartButton);
	}
	
}
