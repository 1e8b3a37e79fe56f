/*
 * Forwards the grid adapter's fly event to UiUtils.playAddToCartAnimation, passing the tapped view
 * and start location with the fragment's activity, pageSize, container and reload button.
 */
package com.pridalor.yyt.fragment;

import android.view.View;

import com.pridalor.yyt.adapter.GridCartAnimationListener;
import com.pridalor.yyt.util.UiUtils;

class HomeGridAdapterListener implements GridCartAnimationListener {

	final HomeGridFragment fragment;
	
	HomeGridAdapterListener(HomeGridFragment f) {
		fragment = f;
	}
	@Override
	public void onGridCartFly(View v, int[] start_location) {
		UiUtils.playAddToCartAnimation(fragment.getActivity(), v, start_location, fragment.pageSize, fragment.container, fragment.reloadButton);
	}
	
}
