package com.altaro.fangyangtuan.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * Watches the original password field of ChangePasswordActivity. Confirm is enabled only when
 * all three password fields are non-empty after trimming.
 */
class OriginalPasswordWatcher implements TextWatcher {
    final ChangePasswordActivity activity;
    final EditText newInput;
    final EditText confirmInput;
    final Button confirmButton;

    OriginalPasswordWatcher(ChangePasswordActivity activity, EditText newInput,
                            EditText confirmInput, Button confirmButton) {
        this.activity = activity;
        this.newInput = newInput;
        this.confirmInput = confirmInput;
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
                && newInput.getText().toString().trim().length() > 0
                && confirmInput.getText().toString().trim().length() > 0);
    }
}
