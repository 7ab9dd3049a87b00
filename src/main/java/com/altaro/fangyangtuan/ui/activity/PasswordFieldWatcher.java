/*
 * Re-evaluates the find-password form after each edit of the field it is attached to, enabling the
 * send-code button and the submit button from the current input.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.altaro.fangyangtuan.utils.PublicFunction;

/**
 * 密码输入框观察者
 */
class PasswordFieldWatcher implements TextWatcher {
    final FindPasswordActivity activity;
    final EditText firstInput;
    final EditText secondInput;
    final EditText thirdInput;
    final Button submitButton;

    PasswordFieldWatcher(FindPasswordActivity activity,
                         EditText firstInput,
                         EditText secondInput,
                         EditText thirdInput,
                         Button submitButton) {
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
        // Tests the edited text s itself. Send-code is enabled only when
        // PublicFunction.isMobileNumber accepts the trimmed text and no countdown is running.
        activity.sendCodeButton.setEnabled(
                PublicFunction.isMobileNumber(s.toString().trim()) && !activity.counting);
        // Submit needs s and all three other fields to be non-empty after trimming. A field
        // holding only spaces counts as empty and keeps submit disabled.
        if (s.toString().trim().length() > 0 &&
                firstInput.getText().toString().trim().length() > 0 &&
                secondInput.getText().toString().trim().length() > 0 &&
                thirdInput.getText().toString().trim().length() > 0) {
            submitButton.setEnabled(true);
        }
        else {
            submitButton.setEnabled(false);
        }
    }
}
