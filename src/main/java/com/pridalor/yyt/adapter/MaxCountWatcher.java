/*
 * Clamps the number typed in the edit dialog to the product's remaining count whenever the text
 * changes.
 */
package com.pridalor.yyt.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import org.apache.commons.lang3.StringUtils;

class MaxCountWatcher implements TextWatcher {
	MaxCountWatcher(EditCountClickListener listener) {
		owner = listener;
	}

	public void afterTextChanged(Editable s) {

		if (!StringUtils.isEmpty(s)) {
			int input = Integer.parseInt(s.toString().trim());
			int max = Integer.parseInt(owner.product.getRemainCount());
			if (input > max) {
				// Typing 15 with remaining "10" rewrites the field to "10". That setText fires
				// this method again, which sees 10 <= 10 and stops.
				owner.adapter.editDialog.inputEdit.setText(max + "");
			}
		}

	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	final EditCountClickListener owner;
}
