/*
 * Click handler that dismisses the dialog passed to its constructor whenever the view it is
 * attached to is clicked.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final AboutActivity activity;
	final Dialog dialog;

	DismissDialogListener(AboutActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
