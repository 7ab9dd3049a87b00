/*
 * Confirm handler for an account input dialog in ChoosePayAccountActivity. It hides the keyboard,
 * closes the dialog, then saves the trimmed text under the stored account type, or toasts when the
 * text is empty.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class InputConfirmListener implements View.OnClickListener {
	final ChoosePayAccountActivity activity;
	final EditText editText;
	final Dialog dialog;
	final String type;
	
	InputConfirmListener(ChoosePayAccountActivity activity, EditText editText, Dialog dialog, String type) {
		this.activity = activity;
		this.editText = editText;
		this.dialog = dialog;
		this.type = type;
	}
	
	@Override
	public void onClick(View v) {
		PublicFunction.hideKeyboard(editText);
		// The dialog closes before the input is checked, so empty input also closes it, and the
		// user has to reopen it.
		dialog.dismiss();
		// Trimming makes input of only spaces count as empty; "  abc " is saved as "abc".
		String inputStr = editText.getText().toString().trim();
		if (inputStr == null || inputStr.equals("")) {
			ToastUtils.showToast(R.string.toast_input_empty);
		} else {
			activity.saveAccount(type, inputStr);
		}
	}

}
