/*
 * On click, opens the bank chooser for the held account and keeps the icon and name views so
 * BankCardIconCallback can update them with the bank the user picks.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altaro.fangyangtuan.model.ReturnAccount;

class BankCardClickListener implements View.OnClickListener {
    final ReturnAccountManageActivity activity;
    final ReturnAccount account;
    final ImageView icon;
    final TextView bankName;

    BankCardClickListener(ReturnAccountManageActivity activity_, ReturnAccount account_, ImageView accountIcon, TextView accountName) {
        activity = activity_;
        account = account_;
        icon = accountIcon;
        bankName = accountName;
    }

    @Override
    public void onClick(View v) {

        // The callback reaches the account and both views through this listener.
        activity.showBankChooser(account, new BankCardIconCallback(this));
    }
}
