/*
 * Click handler for an input dialog in ChoosePayAccountActivity. It hides the soft keyboard opened
 * for the dialog's EditText, then dismisses the dialog. The typed text is not read or saved.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.altaro.fangyangtuan.utils.PublicFunction;

class HideKeyboardDismissListener implements View.OnClickListener {
	final ChoosePayAccountActivity activity;
	final EditText editText;
	final Dialog dialog;
	
	HideKeyboardDismissListener(ChoosePayAccountActivity activity, EditText editText, Dialog dialog) {
		this.activity = activity;
		this.editText = editText;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		PublicFunction.hideKeyboard(editText);
		dialog.dismiss();
	}

}
