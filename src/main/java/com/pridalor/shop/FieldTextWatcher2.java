/*
 * Tracks whether the password field or the confirm field holds text, stores the result in a flag
 * on the password activity, and posts message 1 to its handler after every change.
 */
package com.pridalor.shop;

import android.text.Editable;
import android.text.TextWatcher;

import org.apache.commons.lang3.StringUtils;

class FieldTextWatcher2 implements TextWatcher {

	final UpdatePasswordActivity activity;
	private int fieldId;

	public FieldTextWatcher2(UpdatePasswordActivity activity, int fieldId) {
		this.activity = activity;
		this.fieldId = fieldId;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Field id 1 maps to passwordFilled and id 2 to confirmFilled; any other id changes no
		// flag but still posts the message.
		if (StringUtils.isNotEmpty(s)) {
			if (this.fieldId == 1) {
				activity.passwordFilled = true;
			} else if (this.fieldId == 2) {
				activity.confirmFilled = true;
			}
			activity.messageHandler.sendEmptyMessage(1);
		} else {
			if (this.fieldId == 1) {
				activity.passwordFilled = false;
			} else if (this.fieldId == 2) {
				activity.confirmFilled = false;
			}
			activity.messageHandler.sendEmptyMessage(1);
		}
	}

}
