package com.altaro.fangyangtuan.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * Watches the SMS code field of FindPasswordActivity. Submit is enabled only when this
 * field and the other three are all non-empty after trimming. The new and confirm password
 * fields' watchers apply the same rule.
 */
class VerifyCodeFieldWatcher implements TextWatcher {
    final FindPasswordActivity activity;
    final EditText firstInput;
    final EditText secondInput;
    final EditText thirdInput;
    final Button submitButton;

    VerifyCodeFieldWatcher(FindPasswordActivity activity, EditText firstInput, EditText secondInput,
                           EditText thirdInput, Button submitButton) {
        this.activity = activity;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.submitButton = submitButton;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {
        submitButton.setEnabled(s.toString().trim().length() > 0
                && firstInput.getText().toString().trim().length() > 0
                && secondInput.getText().toString().trim().length() > 0
                && thirdInput.getText().toString().trim().length() > 0);
    }
}
