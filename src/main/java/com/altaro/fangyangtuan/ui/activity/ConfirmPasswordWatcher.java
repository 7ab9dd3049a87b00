package com.altaro.fangyangtuan.ui.activity;

import android.widget.Button;
import android.widget.EditText;

/**
 * Watches the confirm password field of ChangePasswordActivity, with OriginalPasswordWatcher's rule.
 */
class ConfirmPasswordWatcher extends OriginalPasswordWatcher {
    ConfirmPasswordWatcher(ChangePasswordActivity activity, EditText originalInput,
            EditText newInput, Button confirmButton) {
        super(activity, originalInput, newInput, confirmButton);
    }
}
