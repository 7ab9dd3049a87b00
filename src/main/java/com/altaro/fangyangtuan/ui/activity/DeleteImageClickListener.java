/*
 * Dialog button handler that deletes the evaluation image at a fixed index and then closes the
 * dialog it was built with.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 删除图片监听器
 */
class DeleteImageClickListener implements View.OnClickListener {

	DeleteImageClickListener(SendEvaluationActivity activity, int index, Dialog dialog) {
		this.activity = activity;
		this.index = index;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The image is removed first and the dialog is dismissed after.
		activity.deleteImage(index);
		dialog.dismiss();
	}

	private final SendEvaluationActivity activity;
	private final int index;
	private final Dialog dialog;

}
