/*
 * Handles the share detail query. On success the first list element becomes activity.shareDetail
 * and is bound to the views before the loading view is hidden. An empty list or an error shows a
 * toast and exits, and only the error path sets loadFailed.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.ListQueryCallback;
import com.altaro.fangyangtuan.model.ShareInfo;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

// 回调
class ShareDetailLoadCallback extends ListQueryCallback {

	final NewShareDetailActivity activity;

	ShareDetailLoadCallback(NewShareDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ArrayList list, String result) {
		if (list.size() == 0) {
			activity.setLoadingVisible(false);
			ToastUtils.showToast(R.string.toast_loading_failed);
			activity.exitPage();
		} else {
			// Only index 0 is used; any further elements are ignored.
			activity.shareDetail = (ShareInfo) list.get(0);
			activity.bindShareData();
			activity.setLoadingVisible(false);
		}
	}

	@Override
	public void onError(String message) {
		activity.setLoadingVisible(false);
		ToastUtils.showToast(message);
		activity.loadFailed = true;
		activity.exitPage();
	}
}
