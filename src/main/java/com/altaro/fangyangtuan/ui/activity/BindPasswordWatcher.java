package com.altaro.fangyangtuan.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * Watches the password field of BindSecondActivity. The bind button is enabled only when account
 * and password are both non-empty after trimming.
 */
class BindPasswordWatcher implements TextWatcher {
    final BindSecondActivity activity;
    final EditText accountInput;
    final Button loginButton;

    BindPasswordWatcher(BindSecondActivity activity, EditText accountInput, Button loginButton) {
        this.activity = activity;
        this.accountInput = accountInput;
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
                && accountInput.getText().toString().trim().length() > 0);
    }
}
