/*
 * Handles a tap on the bank option in a picker dialog: it fills the AddReturnAccountActivity bank
 * logo, name and code with the ABC values, then dismisses the dialog.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;

class BankSelectClickListener implements View.OnClickListener {
    final AddReturnAccountActivity activity;
    final Dialog dialog;

    BankSelectClickListener(AddReturnAccountActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.bankLogo.setImageResource(R.drawable.fangyangtuan_bank_micro_abc);
        activity.bankLogo.setVisibility(View.VISIBLE);
        activity.bankNameText.setText(R.string.fangyangtuan_unionpay_abc);
        activity.bankCode = AppConstants.BANK_ABC;
        // Confirm is enabled only when both account and name hold non-blank text after trimming;
        // otherwise its state is left as it was, and it is never disabled here.
        if (activity.accountInput.getText().toString().trim().length() > 0 && activity.nameInput.getText().toString().trim().length() > 0)
            activity.confirmButton.setEnabled(true);
        dialog.dismiss();
    }
}
