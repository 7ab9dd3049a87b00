/*
 * Completes a comment post on ShareActivity. On success it toasts the message, hides loading and
 * clears the box. onError clears the box, sets refreshOnFinish and reloads the replies.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.ValueCallback;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ShareCommentCallback extends ValueCallback {
	final ShareActivity shareActivity;

	ShareCommentCallback(ShareActivity shareactivity) {
		super();
		shareActivity = shareactivity;
	}

	@Override
	public void onComplete(String s) {
		ToastUtils.showToast(s);
		shareActivity.setLoadingVisible(false);
		shareActivity.etContent.setText("");
		PublicFunction.hideKeyboard(shareActivity.etContent);
	}

	@Override
	public void onError(String s) {
		shareActivity.etContent.setText("");
		PublicFunction.hideKeyboard(shareActivity.etContent);
		shareActivity.refreshOnFinish = true;
		ShareActivity shareactivity = shareActivity;
		int i;
		// The reload size is 10, or 3 more than the current count once the count reaches 10: 12
		// replies give 15, and 4 replies give 10.
		if (shareActivity.replyAdapter.getCount() >= 10)
			i = 3 + shareActivity.replyAdapter.getCount();
		else
			i = 10;
		shareactivity.loadMoreReplies(1, i, 3,
				shareActivity.shareInfo.getId(), 0);
	}
}
