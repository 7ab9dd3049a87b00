/*
 * Handles a tap on the CBC choice of a bank-picker dialog. It writes that bank's logo, name and
 * bankCode into AddReturnAccountActivity, enables the confirm button when the account and name
 * inputs both hold non-blank text, and then closes the dialog.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;

// 建设银行
class CbcBankClickListener implements View.OnClickListener {

    final AddReturnAccountActivity activity;
    final Dialog dialog;

    CbcBankClickListener(AddReturnAccountActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
	public void onClick(View view) {
		activity.bankLogo.setImageResource(R.drawable.fangyangtuan_bank_micro_cbc);
		activity.bankLogo.setVisibility(View.VISIBLE);
		activity.bankNameText.setText(R.string.fangyangtuan_unionpay_cbc);
		activity.bankCode = AppConstants.BANK_CBC;

		// This only ever enables the button and never disables it, so blank inputs leave it in
		// whatever state it already had.
		if (activity.accountInput.getText().toString().trim().length() > 0 && activity.nameInput.getText().toString().trim().length() > 0) {
			activity.confirmButton.setEnabled(true);
		}

		dialog.dismiss();
	}
}
