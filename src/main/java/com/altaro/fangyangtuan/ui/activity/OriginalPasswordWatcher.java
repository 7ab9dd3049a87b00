package com.altaro.fangyangtuan.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * Watches the original password field of ChangePasswordActivity. Confirm is enabled only when
 * all three password fields are non-empty after trimming. The new and confirm password fields'
 * watchers apply the same rule with the other two fields.
 */
class OriginalPasswordWatcher implements TextWatcher {
    final ChangePasswordActivity activity;
    final EditText firstOtherInput;
    final EditText secondOtherInput;
    final Button confirmButton;

    OriginalPasswordWatcher(ChangePasswordActivity activity, EditText firstOtherInput,
                            EditText secondOtherInput, Button confirmButton) {
        this.activity = activity;
        this.firstOtherInput = firstOtherInput;
        this.secondOtherInput = secondOtherInput;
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
                && firstOtherInput.getText().toString().trim().length() > 0
                && secondOtherInput.getText().toString().trim().length() > 0);
    }
}
