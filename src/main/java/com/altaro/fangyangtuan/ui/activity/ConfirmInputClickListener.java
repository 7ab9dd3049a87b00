/*
 * Click handler for the dialog button that accepts a typed pay account. The trimmed text becomes
 * the order's card number and the pay-account label. The confirm button is then enabled only if
 * the return-account label is non-empty and canConfirm is true. PriceTextWatcher sets canConfirm
 * from the amount.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ConfirmInputClickListener implements View.OnClickListener
{
    final InputOrderInformationActivity activity;
    final Dialog dialog;
    final EditText text;
    
    ConfirmInputClickListener(InputOrderInformationActivity activity, EditText text, Dialog dialog)
    {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v)
    {
        // The keyboard is hidden and the dialog closed before the text is checked. An empty entry
        // therefore still closes the dialog and only shows a toast.
        PublicFunction.hideKeyboard(text);
        dialog.dismiss();
        String account = text.getText().toString().trim();
        if (account != null && !account.equals(""))
        {
            activity.orderItem.setCardNo(account);
            activity.payAccountName.setText(account);
            
            // Both conditions must hold. A missing amount or return account keeps the button
            // disabled even after a valid card number.
            if (!activity.returnAccountName.getText().equals("") && activity.canConfirm)
            {
                activity.confirmButton.setEnabled(true);
            }
            else
            {
                activity.confirmButton.setEnabled(false);
            }
        }
        else
        {
            ToastUtils.showToast(R.string.toast_input_empty);
        }
    }
}
