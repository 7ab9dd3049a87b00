/*
 * Dialog button handler that asks the evaluation screen to retry the image at a fixed index and
 * then dismisses the dialog.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 重试按钮监听器
 */
class RetryImageClickListener implements View.OnClickListener {

	RetryImageClickListener(SendEvaluationActivity activity, int index, Dialog dialog) {
		this.activity = activity;
		this.index = index;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The retry is requested before the dialog closes.
		activity.retryImage(index);
		dialog.dismiss();
	}

	private final SendEvaluationActivity activity;
	private final int index;
	private final Dialog dialog;

}
