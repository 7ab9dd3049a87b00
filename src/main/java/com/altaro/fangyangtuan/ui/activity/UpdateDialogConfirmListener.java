/*
 * Handles the dismiss button of the update dialog. It hides the soft keyboard, dismisses the
 * dialog and then finishes the update activity, without downloading anything.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.TouchDismissDialog;

class UpdateDialogConfirmListener implements View.OnClickListener {

	final TouchDismissDialog dialog;
	final UpdateActivity activity;
	
	UpdateDialogConfirmListener(UpdateActivity updateactivity, TouchDismissDialog touchdismissdialog) {
        activity = updateactivity;
        dialog = touchdismissdialog;
    }

	@Override
	public void onClick(View view) {
		PublicFunction.hideSoftInput(activity);
        // The dialog is dismissed before the activity finishes.
        dialog.dismiss();
        activity.finish();
	}

}
