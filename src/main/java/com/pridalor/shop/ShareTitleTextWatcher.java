/*
 * Applies the same red-or-grey send label colouring to the share-to-list screen's sendText.
 */
package com.pridalor.shop;

/**
 * 输入框有内容时"发送"变红，为空时变灰
 */
class ShareTitleTextWatcher extends CommentTextWatcher {

	ShareTitleTextWatcher(ShareToListActivity activity) {
		super(activity.sendText);
	}

}
