/*
 * Result callback for SheepDetailsActivity's detail request: an error ends the screen the same way
 * OnDetailErrorListener does, while a result is wrapped in SheepInfoStats before control passes to
 * onViewReady.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.RecordCallback;
import com.altaro.fangyangtuan.model.SheepInfo;
import com.altaro.fangyangtuan.utils.ToastUtils;

class OnDetailSuccessListener extends RecordCallback {
	final SheepDetailsActivity sheepActivity;

	OnDetailSuccessListener(SheepDetailsActivity sheepdetailactivity) {
		super();
		sheepActivity = sheepdetailactivity;
	}

	@Override
	public void onError(String s) {
		sheepActivity.setLoadingVisible(false);
		ToastUtils.showToast(s);
		// loadFailed is set before finishAfterError runs.
		sheepActivity.loadFailed = true;
		sheepActivity.finishAfterError();
	}

	@Override
	public void onSuccess(SheepInfo sheepinfo, String s) {
		// Success does not hide the loading view here.
		sheepActivity.sheepStats = new SheepInfoStats(sheepinfo);
		sheepActivity.onViewReady();
	}
}
