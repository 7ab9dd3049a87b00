/*
 * Receives the chosen bank code, stores it on the account, and shows the matching small bank icon
 * and bank name string.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;

class BankCardIconCallback implements ReturnAccountManageActivity.BankChooseListener {
    final BankCardClickListener listener;

    BankCardIconCallback(BankCardClickListener listener_) {
        listener = listener_;
    }

    @Override
    public void onBankSelected(String bankCode) {
        // The code is stored before the checks, so an unmatched code still changes the account
        // even though no view is updated.
        listener.account.setCode(bankCode);
        // Five codes are recognised, and each branch sets the icon, makes it visible and sets the
        // name; for example, BANK_ICBC shows the icbc drawable and icbc name string.
        if (listener.account.getCode().equals(AppConstants.BANK_BOC)) {
            listener.icon.setImageResource(R.drawable.fangyangtuan_bank_micro_bc);
            listener.icon.setVisibility(View.VISIBLE);
            // The name comes from a string resource id, so the text shown follows the app's
            // current resources.
            listener.bankName.setText(R.string.fangyangtuan_unionpay_bc);
        } else if (listener.account.getCode().equals(AppConstants.BANK_ICBC)) {
            listener.icon.setImageResource(R.drawable.fangyangtuan_bank_micro_icbc);
            listener.icon.setVisibility(View.VISIBLE);
            listener.bankName.setText(R.string.fangyangtuan_unionpay_icbc);
        } else if (listener.account.getCode().equals(AppConstants.BANK_CBC)) {
            listener.icon.setImageResource(R.drawable.fangyangtuan_bank_micro_cbc);
            listener.icon.setVisibility(View.VISIBLE);
            listener.bankName.setText(R.string.fangyangtuan_unionpay_cbc);
        } else if (listener.account.getCode().equals(AppConstants.BANK_ABC)) {
            listener.icon.setImageResource(R.drawable.fangyangtuan_bank_micro_abc);
            listener.icon.setVisibility(View.VISIBLE);
            listener.bankName.setText(R.string.fangyangtuan_unionpay_abc);
        } else if (listener.account.getCode().equals(AppConstants.BANK_CEB)) {
            listener.icon.setImageResource(R.drawable.fangyangtuan_bank_micro_ceb);
            listener.icon.setVisibility(View.VISIBLE);
            listener.bankName.setText(R.string.fangyangtuan_unionpay_ceb);
        }
    }
}
