package com.altaro.fangyangtuan.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * Watches the confirm password field of ChangePasswordActivity. Confirm is enabled only when all
 * three password fields are non-empty after trimming.
 */
class ConfirmPasswordWatcher implements TextWatcher {
    final ChangePasswordActivity activity;
    final EditText originalInput;
    final EditText newInput;
    final Button confirmButton;

    ConfirmPasswordWatcher(ChangePasswordActivity activity, EditText originalInput,
                           EditText newInput, Button confirmButton) {
        this.activity = activity;
        this.originalInput = originalInput;
        this.newInput = newInput;
        this.confirmButton = confirmButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        confirmButton.setEnabled(s.toString().trim().length() > 0
                && originalInput.getText().toString().trim().length() > 0
                && newInput.getText().toString().trim().length() > 0);
    }
}
