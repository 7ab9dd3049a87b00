/*
 * Runnable that switches a BindSecondActivity password field back to masked text, tags the toggle
 * view as hidden and keeps the cursor at the end of the text.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

class PasswordVisibilityRunnable implements Runnable {
	final BindSecondActivity activity;
	final EditText text;
	final View view;

	PasswordVisibilityRunnable(BindSecondActivity activity, EditText text,
			View view) {
		this.activity = activity;
		this.text = text;
		this.view = view;
	}

	@Override
	public void run() {
		// 隐藏密码
		text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// The tag records the new state, so later handling of the toggle view can tell the
		// password is now hidden.
		view.setTag(BindSecondActivity.PASSWORD_HIDDEN_TAG);
		// Changing the input type can move the cursor, so it is put back after the last character.
		text.setSelection(text.getText().length());
	}
}
