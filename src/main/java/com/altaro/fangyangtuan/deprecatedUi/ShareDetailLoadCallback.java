/*
 * Receives the share detail query result. The first element becomes the activity's shareInfo and
 * the view is refreshed; an empty list or an error hides loading, shows a toast and leaves the
 * page.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.ListQueryCallback;
import com.altaro.fangyangtuan.model.ShareInfo;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

class ShareDetailLoadCallback extends ListQueryCallback {

	final NewShareDetailActivity activity;

	ShareDetailLoadCallback(NewShareDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ArrayList list, String message) {
		// An empty result shows a generic failure toast but, unlike onError, does not set
		// isDataLoadFailed.
		if (list.size() == 0) {
			activity.setLoadingVisible(false);
			ToastUtils.showToast(R.string.toast_loading_failed);
			activity.exitPage();
		} else {
			activity.shareInfo = (ShareInfo) list.get(0);
			// shareInfo is assigned before refreshDetailView so the refresh draws the new share;
			// any extra list elements are ignored.
			activity.refreshDetailView();
			activity.setLoadingVisible(false);
		}
	}

	@Override
	public void onError(String message) {
		activity.setLoadingVisible(false);
		ToastUtils.showToast(message);
		activity.isDataLoadFailed = true;
		activity.exitPage();
	}
}
