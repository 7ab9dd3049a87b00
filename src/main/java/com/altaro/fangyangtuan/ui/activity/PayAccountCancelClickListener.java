/*
 * Cancel button of the pay-account input dialog. It hides the soft keyboard for the input field
 * and then dismisses the dialog.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.altaro.fangyangtuan.utils.PublicFunction;

class PayAccountCancelClickListener implements View.OnClickListener {

    final PayAccountManageActivity activity;
    final EditText input;
    final Dialog dialog;

    PayAccountCancelClickListener(PayAccountManageActivity activity,
                                  EditText input, Dialog dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The typed text is discarded; nothing is passed to PayAccountManageActivity.
        PublicFunction.hideKeyboard(input);
        dialog.dismiss();
    }
}
