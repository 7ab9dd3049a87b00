/*
 * Click handler that only dismisses the given TouchDismissDialog and leaves the preview's pages
 * and selection as they were.
 */
package com.altaro.fangyangtuan.views.choosepic;

import android.view.View;

import com.altaro.fangyangtuan.views.TouchDismissDialog;

class CancelDialogClickListener implements View.OnClickListener {
	final ImagePreview preview;
	final TouchDismissDialog dialog;

	CancelDialogClickListener(ImagePreview preview, TouchDismissDialog dialog) {
		this.preview = preview;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
