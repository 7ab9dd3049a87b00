/*
 * Text watcher for the register form. After every edit it asks OldRegisterActivity to refresh its
 * register button state; the before and during hooks do nothing.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterTextWatcher implements TextWatcher {

    final OldRegisterActivity activity;

    RegisterTextWatcher(OldRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateRegisterButtonState();
    }
}
