/*
 * Click handler for a dialog option that asks ConfirmAppealActivity to open the camera. The dialog
 * it was built with is then dismissed.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

class ConfirmAppealDismissListener implements View.OnClickListener {
	final ConfirmAppealActivity activity;
	final Dialog dialog;
	
	ConfirmAppealDismissListener(ConfirmAppealActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		activity.openCamera();
		dialog.dismiss();
	}

}
