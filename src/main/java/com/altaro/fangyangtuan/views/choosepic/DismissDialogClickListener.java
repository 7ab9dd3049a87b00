/*
 * Click handler that only dismisses the given TouchDismissDialog and makes no change to the
 * preview.
 */
package com.altaro.fangyangtuan.views.choosepic;

import android.view.View;

import com.altaro.fangyangtuan.views.TouchDismissDialog;

class DismissDialogClickListener implements View.OnClickListener {
	final ImagePreview preview;
	final TouchDismissDialog dialog;

	DismissDialogClickListener(ImagePreview preview, TouchDismissDialog dialog) {
		this.preview = preview;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
