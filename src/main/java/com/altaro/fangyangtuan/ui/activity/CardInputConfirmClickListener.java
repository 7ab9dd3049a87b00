/*
 * Saves a return account from the card and name inputs when the dialog's confirm button is
 * pressed. For UnionPay, the trimmed card number must pass CardUtils.isValidCardNumber; otherwise
 * the input is refocused and a toast is shown. Other pay types save without that check.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.model.ReturnAccount;
import com.altaro.fangyangtuan.utils.CardUtils;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class CardInputConfirmClickListener implements View.OnClickListener {
    final ReturnAccountManageActivity activity;
    final String payType;
    final EditText cardInput;
    final EditText nameInput;
    final int accountId;
    final ReturnAccount account;
    final Dialog dialog;

    CardInputConfirmClickListener(ReturnAccountManageActivity activity_, String payType_, EditText cardInput_, EditText nameInput_, int accountId_, ReturnAccount account_, Dialog dialog_) {
        activity = activity_;
        payType = payType_;
        cardInput = cardInput_;
        nameInput = nameInput_;
        accountId = accountId_;
        account = account_;
        dialog = dialog_;
    }

    @Override
    public void onClick(View v) {
        if (payType.equals(AppConstants.PAY_UNIONPAY)) {
            // Only this branch validates the number; on success, both keyboards are hidden before
            // saving and closing the dialog.
            if (CardUtils.isValidCardNumber(cardInput.getText().toString().trim())) {
                PublicFunction.hideKeyboard(cardInput);
                PublicFunction.hideKeyboard(nameInput);
                // A null bank code is sent as an empty string, and bank id 0 is sent as an empty
                // string too, while id 3 becomes "3".
                activity.saveAccount(accountId, nameInput.getText().toString().trim(), cardInput.getText().toString().trim(), account.getCode() == null ? "" : account.getCode(), payType, account.getBankId() == 0 ? "" : account.getBankId() + "");
                dialog.dismiss();
            } else {
                cardInput.requestFocus();
                // The cursor is placed at the end of the text, so with 16 characters the selection
                // goes to index 16 and the user can keep editing.
                cardInput.setSelection(cardInput.getText().toString().length());
                PublicFunction.showSoftKeyboard(cardInput);
                ToastUtils.showToast(R.string.toast_card_invalid);
            }
        } else {
            PublicFunction.hideKeyboard(cardInput);
            PublicFunction.hideKeyboard(nameInput);
            activity.saveAccount(accountId, nameInput.getText().toString().trim(), cardInput.getText().toString(), account.getCode() == null ? "" : account.getCode(), payType, account.getBankId() == 0 ? "" : account.getBankId() + "");
            dialog.dismiss();
        }

    }
}
