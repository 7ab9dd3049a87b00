/*
 * Applies the change-password result to ChangePasswordActivity. Loading is hidden and the message
 * toasted in both cases, but only an error also leaves the screen through onBackClicked.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.StopCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ChangePasswordCallback extends StopCallback {
	final ChangePasswordActivity activity;

	ChangePasswordCallback(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String s) {
		activity.setLoadingVisible(false);
		ToastUtils.showToast(s);
		activity.onBackClicked();
	}

	@Override
	public void onComplete(String s) {
		activity.setLoadingVisible(false);
		// On success the screen stays open.
		ToastUtils.showToast(s);
	}
}
