/*
 * Click handler that dismisses the dialog it was built with and does nothing else.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final ConfirmAppealActivity activity;
	final Dialog dialog;
	
	DialogDismissListener(ConfirmAppealActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
