package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.RecordCallback;
import com.altaro.fangyangtuan.model.SheepInfo;
import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * Product info of SheepDetailsActivity. Either way onViewReady runs: with the stats on success,
 * with none on error, which closes the screen.
 */
class OnDetailSuccessListener extends RecordCallback {

	final SheepDetailsActivity activity;

	OnDetailSuccessListener(SheepDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(SheepInfo sheepInfo, String message) {
		activity.setLoadingVisible(false);
		activity.sheepStats = sheepInfo == null ? null : new SheepInfoStats(sheepInfo);
		activity.onViewReady();
	}

	@Override
	public void onError(String error) {
		activity.setLoadingVisible(false);
		ToastUtils.showToast(error);
		// loadFailed is set first, so onViewReady closes the screen without a second toast.
		activity.loadFailed = true;
		activity.onViewReady();
	}
}
