/*
 * Reveals the password by switching the field to a visible-password input type and records the
 * shown state in the toggle view's tag. HidePasswordRunnable2 is the counterpart and uses
 * PASSWORD_HIDDEN.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

/**
 * Password show
 */
class ShowPasswordRunnable2 implements Runnable {

    final OldLoginActivity activity;
    final EditText editText;
    final View view;

    ShowPasswordRunnable2(final OldLoginActivity activity, final EditText editText, final View view) {
        this.activity = activity;
        this.editText = editText;
        this.view = view;
    }

    @Override
    public void run() {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        view.setTag(OldLoginActivity.PASSWORD_SHOWN);
        // After the input type changes, the cursor is placed back at the end of the text.
        editText.setSelection(editText.getText().length());
    }

}
