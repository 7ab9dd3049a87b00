/*
 * Handles the result of publishing a share. onComplete clears submitting, hides loading and
 * toasts. onError hides loading and toasts, then closes the screen with RESULT_OK and refresh=1,
 * leaving submitting untouched.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.altaro.fangyangtuan.callback.ActionCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * 发送分享的回调
 */
class ShareSendCallback extends ActionCallback {

	ShareSendCallback(SendNewShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String error) {
		activity.setLoadingVisible(false);
		ToastUtils.showToast(error);
		// 返回数据给上一级，进行刷新
		Intent intent = new Intent();
		intent.putExtra("refresh", 1);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	@Override
	public void onComplete(String message) {
		activity.submitting = false;
		activity.setLoadingVisible(false);
		ToastUtils.showToast(message);
	}

	private final SendNewShareActivity activity;

}
