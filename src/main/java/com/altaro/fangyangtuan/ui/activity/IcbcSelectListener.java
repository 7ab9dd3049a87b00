/*
 * Click handler for the ICBC entry in the bank picker dialog on the add-return-account screen. It
 * shows the bank's logo and name, stores its bank code on the activity, and may enable the confirm
 * button before closing the dialog.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;

class IcbcSelectListener
    implements android.view.View.OnClickListener
{

    final AddReturnAccountActivity activity;
    final Dialog dialog;

    IcbcSelectListener(AddReturnAccountActivity addreturnaccountactivity, Dialog dialog1)
    {
        super();
        activity = addreturnaccountactivity;
        dialog = dialog1;
    }

    public void onClick(View view)
    {
        activity.bankLogo.setImageResource(R.drawable.fangyangtuan_bank_micro_icbc);
        activity.bankLogo.setVisibility(View.VISIBLE);
        activity.bankNameText.setText(R.string.fangyangtuan_unionpay_icbc);
        activity.bankCode = AppConstants.BANK_ICBC;
        // The confirm button is enabled only when both the account and the name inputs are
        // non-blank after trimming. If either is blank, the button's current state is left
        // unchanged rather than disabled.
        if(activity.accountInput.getText().toString().trim().length() > 0 && activity.nameInput.getText().toString().trim().length() > 0)
            activity.confirmButton.setEnabled(true);
        // The dialog is dismissed last, after the activity's fields are set.
        dialog.dismiss();
    }
}
