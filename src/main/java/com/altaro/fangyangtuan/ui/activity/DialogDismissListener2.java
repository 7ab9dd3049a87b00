/*
 * Dialog button handler for the evaluation screen whose click does nothing but dismiss the dialog
 * it was built with.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Dialog关闭监听器
 */
class DialogDismissListener2 implements View.OnClickListener {

	DialogDismissListener2(SendEvaluationActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

	private final SendEvaluationActivity activity;
	private final Dialog dialog;

}
