/*
 * Delivers the loaded share to ShareActivity: on success the first item of the list becomes
 * shareInfo and bindShareInfo fills the screen. Errors and empty results show a toast and close
 * the screen.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.ListQueryCallback;
import com.altaro.fangyangtuan.model.ShareInfo;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

class ShareInfoCallback extends ListQueryCallback {
	final ShareActivity shareActivity;

	ShareInfoCallback(ShareActivity shareactivity) {
		super();
		shareActivity = shareactivity;
	}

	@Override
	public void onError(String s) {
		ToastUtils.showToast(s);
		shareActivity.finish();
		shareActivity.setLoadingVisible(false);
	}

	@Override
	public void onSuccess(ArrayList arraylist, String s) {
		// An empty list counts as a failure: loading is hidden, a generic failure toast is shown
		// and the activity finishes.
		if (arraylist.size() == 0) {
			shareActivity.setLoadingVisible(false);
			ToastUtils.showToast(R.string.toast_loading_failed);
			shareActivity.finish();
		} else {
			shareActivity.setLoadingVisible(false);
			shareActivity.shareInfo = (ShareInfo) arraylist.get(0);
			shareActivity.bindShareInfo();
		}
	}
}
