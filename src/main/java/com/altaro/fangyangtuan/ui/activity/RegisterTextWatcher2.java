/*
 * Re-evaluates the register button after every text change in the watched field; the before and
 * during callbacks do nothing.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterTextWatcher2 implements TextWatcher {

    final RegisterActivity activity;

    RegisterTextWatcher2(RegisterActivity activity) {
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
        activity.updateRegisterButton();
    }
}
