/*
 * Tracks whether each forgotten-password input is non-empty and asks the handler to refresh the
 * matching button. Index 1 is the phone field and posts code 1. Indices 2 and 3 are the code and
 * password fields and both post code 2, since submit needs both.
 */
package com.pridalor.shop;

import android.text.Editable;
import android.text.TextWatcher;

import org.apache.commons.lang3.StringUtils;

class ForgetPasswordTextWatcher implements TextWatcher {
	final ForgetPasswordActivity activity;

	private int editTextIndex;
	
	public ForgetPasswordTextWatcher(ForgetPasswordActivity forgetPasswordActivity, int index) {
		activity = forgetPasswordActivity;
		editTextIndex = index;
	}

	@Override
	public void afterTextChanged(Editable s) {
		switch (editTextIndex) {
		case 1:
			if (StringUtils.isNotEmpty(s)) {
				activity.phoneFilled = true;
			} else {
				activity.phoneFilled = false;
			}
			activity.handler.sendEmptyMessage(1);
			break;
		case 2:
			if (StringUtils.isNotEmpty(s)) {
				activity.codeFilled = true;
			} else {
				activity.codeFilled = false;
			}
			activity.handler.sendEmptyMessage(2);
			break;
		case 3:
			if (StringUtils.isNotEmpty(s)) {
				activity.passwordFilled = true;
			} else {
				activity.passwordFilled = false;
			}
			
			activity.handler.sendEmptyMessage(2);
			break;
		default:
			break;
		}
	}

	/**
	 * Only the final text matters, so the before and during callbacks stay empty.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
