/*
 * On click, reports the fixed code BANK_CEB to the bank-choice listener and then closes the
 * chooser dialog, so the listener runs first.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.altaro.fangyangtuan.api.AppConstants;

class SelectCebListener implements View.OnClickListener {
    final ReturnAccountManageActivity activity;
    final ReturnAccountManageActivity.BankChooseListener listener;
    final Dialog dialog;

    SelectCebListener(ReturnAccountManageActivity activity_, ReturnAccountManageActivity.BankChooseListener listener_, Dialog dialog_) {
        activity = activity_;
        listener = listener_;
        dialog = dialog_;
    }

    @Override
    public void onClick(View v) {
        // Only the code differs from the four sibling Select listeners, and both steps run on
        // every click.
        listener.onBankSelected(AppConstants.BANK_CEB);
        dialog.dismiss();
    }
}
