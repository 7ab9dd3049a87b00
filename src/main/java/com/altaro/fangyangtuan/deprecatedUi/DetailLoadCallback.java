/*
 * Receives the result of a detail request for the NewSheepDetailActivity it holds and moves that
 * screen to its next step. A record is stored and bound. A null record or an error hides the
 * loading indicator, shows a toast and falls back to initViews.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.RecordCallback;
import com.altaro.fangyangtuan.model.SheepInfo;
import com.altaro.fangyangtuan.utils.ToastUtils;

class DetailLoadCallback extends RecordCallback {

	final NewSheepDetailActivity activity;

	DetailLoadCallback(NewSheepDetailActivity newSheepDetailActivity) {
		activity = newSheepDetailActivity;
	}

	@Override
	public void onSuccess(SheepInfo sInfo, String message) {
		// A success with no record is handled like a failure, except that bottomLayout is left
		// unchanged.
		if (sInfo == null) {
			activity.setLoadingVisible(false);
			ToastUtils.showToast(R.string.toast_loading_failed);
			activity.initViews();
		}
		else {
			activity.setLoadingVisible(false);
			// The field is assigned first, so it already holds the new record when bindSheepInfo
			// is called.
			activity.sheepInfo = sInfo;
			activity.bindSheepInfo();
		}
	}

	@Override
	public void onError(String message) {
		activity.setLoadingVisible(false);
		ToastUtils.showToast(message);
		// Unlike the null-record path above, this path sets bottomLayout to true before initViews
		// is called.
		activity.bottomLayout = true;
		activity.initViews();
	}
}
