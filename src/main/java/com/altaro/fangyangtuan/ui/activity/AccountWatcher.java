package com.altaro.fangyangtuan.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * Watches the account field of BindSecondActivity. The bind button is enabled only when account
 * and password are both non-empty after trimming.
 */
class AccountWatcher implements TextWatcher {
    final BindSecondActivity activity;
    final EditText passwordInput;
    final Button loginButton;

    AccountWatcher(BindSecondActivity activity, EditText passwordInput, Button loginButton) {
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.loginButton = loginButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        loginButton.setEnabled(s.toString().trim().length() > 0
                && passwordInput.getText().toString().trim().length() > 0);
    }
}
