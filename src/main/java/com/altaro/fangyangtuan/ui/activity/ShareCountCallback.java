/*
 * Refreshes ShareActivity's share record and reply counter from a list query. An error toasts the
 * message and closes the screen.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.ListQueryCallback;
import com.altaro.fangyangtuan.model.ShareInfo;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

class ShareCountCallback extends ListQueryCallback {
	final ShareActivity shareActivity;

	ShareCountCallback(ShareActivity shareactivity) {
		super();
		shareActivity = shareactivity;
	}

	public void onError(String s) {
		ToastUtils.showToast(s);
		shareActivity.finish();
		shareActivity.setLoadingVisible(false);
	}

	public void onSuccess(ArrayList arraylist, String s) {
		// An empty result keeps the current shareInfo and counter. Otherwise the first item
		// replaces shareInfo and its answer count is shown as text.
		if (arraylist.size() != 0) {
			shareActivity.shareInfo = (ShareInfo) arraylist.get(0);
			shareActivity.tvReplyNum.setText((new StringBuilder())
					.append("").append(shareActivity.shareInfo.getAnswerNum())
					.toString());
		}
	}
}
