/*
 * Recolours a send label as its input changes. afterTextChanged paints the label red when the text
 * holds at least one character and dark grey when it is empty; the two other callbacks do nothing.
 */
package com.pridalor.shop;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;

/**
 * 输入框有内容时"发送"变红，为空时变灰
 */
class CommentTextWatcher implements TextWatcher {

	final TextView sendText;

	CommentTextWatcher(TextView sendText) {
		this.sendText = sendText;
	}

	CommentTextWatcher(ShareMsgActivity activity) {
		this(activity.sendText);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// A lone space counts as content, because isNotEmpty checks only the length and not for
		// blanks.
		if (StringUtils.isNotEmpty(s)) {
			sendText.setTextColor(sendText.getResources().getColor(R.color.red));
		} else {
			sendText.setTextColor(sendText.getResources().getColor(R.color.dark_grey));
		}
	}

}
