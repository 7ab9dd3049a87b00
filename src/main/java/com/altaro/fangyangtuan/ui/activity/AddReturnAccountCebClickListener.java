/*
 * When the CEB option in a bank-picker dialog is tapped, fills the host activity's bank logo, bank
 * name and bank code with that bank's values, enables the confirm button if both inputs already
 * hold text, and closes the dialog.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;

class AddReturnAccountCebClickListener implements View.OnClickListener {
    final AddReturnAccountActivity host;
    final Dialog dialog;

    AddReturnAccountCebClickListener(AddReturnAccountActivity addReturnAccountActivity, Dialog dialog) {
        this.host = addReturnAccountActivity;
        this.dialog = dialog ;
    }

    public void onClick(View v) {
        host.bankLogo.setImageResource(R.drawable.fangyangtuan_bank_micro_ceb);
        host.bankLogo.setVisibility(View.VISIBLE);
        host.bankNameText.setText(R.string.fangyangtuan_unionpay_ceb);
        host.bankCode = AppConstants.BANK_CEB;
        // Text is trimmed first, so input of only spaces leaves the button as it was; this branch
        // never disables it.
        if (host.accountInput.getText().toString().trim().length() > 0 && host.nameInput.getText().toString().trim().length() > 0) {
            host.confirmButton.setEnabled(true);
        }
        dialog.dismiss();
    }
}
