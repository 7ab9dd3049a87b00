package com.altaro.fangyangtuan.ui.activity;

import android.widget.Button;
import android.widget.EditText;

/**
 * Watches the new password field of ChangePasswordActivity, with OriginalPasswordWatcher's rule.
 */
class NewPasswordWatcher extends OriginalPasswordWatcher {
    NewPasswordWatcher(ChangePasswordActivity activity, EditText originalInput,
            EditText confirmInput, Button confirmButton) {
        super(activity, originalInput, confirmInput, confirmButton);
    }
}
