package com.altaro.fangyangtuan.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the account number field of AddReturnAccountActivity. Confirm is enabled once the
 * account and the name are both non-blank and a bank is known (bankCode is null in bank card
 * mode until one is picked), and disabled otherwise.
 */
class AccountTextWatcher implements TextWatcher {

    final AddReturnAccountActivity activity;

    AccountTextWatcher(AddReturnAccountActivity activity) {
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
