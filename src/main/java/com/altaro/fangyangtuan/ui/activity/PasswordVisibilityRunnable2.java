package com.altaro.fangyangtuan.ui.activity;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

class PasswordVisibilityRunnable2 implements Runnable {
    final BindSecondActivity activity;
    final EditText editText;
    final View view;

    PasswordVisibilityRunnable2(BindSecondActivity activity,
                                EditText editText,
                                View view) {
        this.activity = activity;
        this.editText = editText;
        this.view = view;
    }

    @Override
    public void run() {
        // Shows the password as plain text. The tag set on the toggle view records that it is now
        // shown.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        view.setTag(BindSecondActivity.PASSWORD_SHOWN_TAG);
        // Changing the input type can move the cursor, so it is put back after the last character.
        editText.setSelection(editText.getText().length());
    }
}
