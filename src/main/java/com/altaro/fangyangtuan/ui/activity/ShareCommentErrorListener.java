package com.altaro.fangyangtuan.ui.activity;

import com.a.a.r;
import com.a.a.w;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ShareCommentErrorListener implements r.a_2 {
	final ShareActivity shareActivity;

	ShareCommentErrorListener(ShareActivity shareactivity) {
		super();
		shareActivity = shareactivity;
	}

	/**
	 * Shows the text after the first colon, so "E:bad" shows "bad". The input is cleared even
	 * though the comment failed.
	 */
	public void a(w volleyerror) {
		ToastUtils.showToast(volleyerror.getMessage().substring(
				1 + volleyerror.getMessage().indexOf(":")));
		shareActivity.setLoadingVisible(false);
		shareActivity.etContent.setText("");
		PublicFunction.hideKeyboard(shareActivity.etContent);
	}
}
