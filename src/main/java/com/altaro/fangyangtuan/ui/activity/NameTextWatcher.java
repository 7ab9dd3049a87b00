package com.altaro.fangyangtuan.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the holder name field of AddReturnAccountActivity. Confirm is enabled once the
 * account and the name are both non-blank and a bank is known (bankCode is null in bank card
 * mode until one is picked), and disabled otherwise.
 */
class NameTextWatcher implements TextWatcher {

    final AddReturnAccountActivity activity;

    NameTextWatcher(AddReturnAccountActivity activity) {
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
        activity.confirmButton.setEnabled(activity.accountInput.getText().toString().trim().length() > 0
                && activity.nameInput.getText().toString().trim().length() > 0
                && activity.bankCode != null);
    }
}
