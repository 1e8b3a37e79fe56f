package com.pridalor.shop;

import android.text.Editable;
import android.text.TextWatcher;

import org.apache.commons.lang3.StringUtils;

/**
 * 输入框有内容时"发送"变红，为空时变灰
 */
class CommentTextWatcher implements TextWatcher {

	final ShareMsgActivity activity;

	CommentTextWatcher(ShareMsgActivity activity) {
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
		if (StringUtils.isNotEmpty(s)) {
			activity.sendText.setTextColor(activity.getResources().getColor(R.color.red));
		} else {
			activity.sendText.setTextColor(activity.getResources().getColor(R.color.dark_grey));
		}
	}

}
