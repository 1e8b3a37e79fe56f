/*
 * Enables the next button while the watched field holds any text and disables it when the field is
 * emptied, switching the background and text colour to match.
 */
package com.pridalor.shop;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import org.apache.commons.lang3.StringUtils;

class PasswordTextWatcher implements TextWatcher {

	final UpdatePasswordActivity activity;

	PasswordTextWatcher(UpdatePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only afterTextChanged acts, so the button state follows the full text after each edit; a
		// single space counts as filled, since isNotEmpty does not trim.
		if (StringUtils.isNotEmpty(s)) {
			activity.nextButton.setClickable(true);
			activity.nextButton.setBackgroundResource(R.drawable.bg_login_active);
			activity.nextButton.setTextColor(Color.parseColor("#FFFFFF"));
		} else {
			activity.nextButton.setClickable(false);
			activity.nextButton.setBackgroundResource(R.drawable.bg_login);
			activity.nextButton.setTextColor(Color.parseColor("#A8A8A8"));
		}
	}

}
