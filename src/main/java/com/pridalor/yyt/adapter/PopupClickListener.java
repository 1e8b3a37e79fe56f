/*
 * Opens a ParticipantPopup for the row's product, built with the history adapter's context and
 * filter. The popup is shown at the bottom centre, anchored on the activity's layout_shopcart
 * view.
 */
package com.pridalor.yyt.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.pridalor.shop.R;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.widget.dialog.ParticipantPopup;

class PopupClickListener implements OnClickListener {

	private Product product;

	public PopupClickListener(HistoryAdapter adapter, Product product) {
		this.owner = adapter;
		this.product = product;
	}

	public void onClick(View v) {
		ParticipantPopup popup = new ParticipantPopup(owner.context,
				owner.filter, product);
		// The cast requires owner.context to be an Activity whose layout contains layout_shopcart.
		popup.showAtLocation(
				((Activity) owner.context).<View>findViewById(R.id.layout_shopcart),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	final HistoryAdapter owner;
}
