package com.altaro.fangyangtuan.ui.activity;

import android.widget.Button;
import android.widget.EditText;

/**
 * Watches the new password field of FindPasswordActivity, with VerifyCodeFieldWatcher's rule.
 */
class NewPasswordFieldWatcher extends VerifyCodeFieldWatcher {
    NewPasswordFieldWatcher(FindPasswordActivity activity, EditText firstInput, EditText secondInput,
            EditText thirdInput, Button submitButton) {
        super(activity, firstInput, secondInput, thirdInput, submitButton);
    }
}
