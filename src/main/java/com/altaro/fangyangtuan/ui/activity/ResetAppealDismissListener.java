/*
 * Click handler for a dialog option that asks ConfirmAppealActivity to open the album. The dialog
 * it was built with is then dismissed.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

class ResetAppealDismissListener implements View.OnClickListener {
	final ConfirmAppealActivity activity;
	final Dialog dialog;
	
	ResetAppealDismissListener(ConfirmAppealActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		activity.openAlbum();
		dialog.dismiss();
	}

}
