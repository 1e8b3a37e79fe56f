/*
 * Handles the edit dialog's negative button. Its onClick has an empty body, so cancelling leaves
 * the product's buy count and the row's views unchanged.
 */
package com.pridalor.yyt.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class CancelClickListener2 implements OnClickListener {
	CancelClickListener2(EditCountClickListener listener) {
		owner = listener;
	}

	public void onClick(View v) {
	}

	final EditCountClickListener owner;
}
