/*
 * Shows a live character count for the share-order text: after each edit, afterTextChanged writes
 * the length followed by 字 into the activity's tipText.
 */
package com.pridalor.shop;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 晒单内容输入时显示已输入的字数
 */
class ContentTextWatcher implements TextWatcher {

	final PublishShareOrderActivity activity;

	ContentTextWatcher(PublishShareOrderActivity activity) {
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
		activity.tipText.setText(s.length() + "字");
	}

}
