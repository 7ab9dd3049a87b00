package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.RecordCallback;
import com.altaro.fangyangtuan.model.SheepInfo;
import com.altaro.fangyangtuan.utils.ToastUtils;

class SheepDetailCallback extends RecordCallback {
	final SheepDetailActivity sheepActivity;

	SheepDetailCallback(SheepDetailActivity sheepdetailactivity) {
		super();
		sheepActivity = sheepdetailactivity;
	}

	@Override
	public void onError(String s) {
		sheepActivity.setLoadingVisible(false);
		ToastUtils.showToast(s);
		// loadFailed is set before closePage runs.
		sheepActivity.loadFailed = true;
		sheepActivity.closePage();
	}

	@Override
	public void onSuccess(SheepInfo sheepinfo, String s) {
		// Success does not hide the loading view here.
		sheepActivity.product = sheepinfo;
		sheepActivity.onViewReady();
	}
}
