/*
 * Masks the password field by switching its input type to password and records the hidden state in
 * the toggle view's tag. ShowPasswordRunnable2 is the counterpart and uses PASSWORD_SHOWN.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

/**
 * Password hide runnable
 */
class HidePasswordRunnable2 implements Runnable {

    final OldLoginActivity activity;
    final EditText editText;
    final View view;

    HidePasswordRunnable2(final OldLoginActivity activity, final EditText editText, final View view) {
        this.activity = activity;
        this.editText = editText;
        this.view = view;
    }

    @Override
    public void run() {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        view.setTag(OldLoginActivity.PASSWORD_HIDDEN);
        // After the input type changes, the cursor is placed back at the end of the text.
        editText.setSelection(editText.getText().length());
    }

}
