/*
 * Handles the result of posting a revelation. Both outcomes toast the message; onError also
 * finishes the activity, while onComplete leaves it open.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.ResetCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * 发布爆料的回调
 */
class RevelationSendCallback extends ResetCallback {

	RevelationSendCallback(SendNewRevelationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String error) {
		ToastUtils.showToast(error);
		activity.finish();
	}

	@Override
	public void onComplete(String message) {
		ToastUtils.showToast(message);
	}

	private final SendNewRevelationActivity activity;

}
