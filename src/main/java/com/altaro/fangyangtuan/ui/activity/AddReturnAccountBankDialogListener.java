/*
 * Handles a tap on one bank entry in a bank picker dialog. It writes that bank's logo, display
 * name and code into the AddReturnAccountActivity fields, may enable the confirm button, and then
 * closes the dialog.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;

class AddReturnAccountBankDialogListener implements View.OnClickListener {

    final AddReturnAccountActivity activity;
    final Dialog dialog;

    AddReturnAccountBankDialogListener(AddReturnAccountActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.bankLogo.setImageResource(R.drawable.fangyangtuan_bank_micro_bc);
        activity.bankLogo.setVisibility(View.VISIBLE);
        activity.bankNameText.setText(R.string.fangyangtuan_unionpay_bc);
        activity.bankCode = AppConstants.BANK_BOC;

        // This only turns the button on, never off. Both the account and name inputs must hold a
        // non-blank value after trimming, so an input of "  " counts as empty.
        if (activity.accountInput.getText().toString().trim().length() > 0 && activity.nameInput.getText().toString().trim().length() > 0) {
            activity.confirmButton.setEnabled(true);
        }
        dialog.dismiss();
    }
}
