/*
 * Reacts to the result of the second binding step on BindSecondActivity. Both outcomes hide the
 * loading indicator and toast the text they receive.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.CloseCallback;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class BindSecondCallback extends CloseCallback {
	final BindSecondActivity activity;

	BindSecondCallback(BindSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String s) {
		activity.setLoadingVisible(false);
		ToastUtils.showToast(s);
		// On failure the screen is not finished here. It only broadcasts a view refresh and the
		// account-close signal.
		PublicFunction.sendUpdateViewBroadcast(activity);
		PublicFunction.sendCloseAccountBroadcast(activity);
	}

	@Override
	public void onComplete(String s) {
		activity.setLoadingVisible(false);
		ToastUtils.showToast(s);
		// Only a successful completion closes the binding screen.
		activity.finish();
	}
}
