/*
 * Confirm button of the pay-account input dialog. It hides the keyboard and dismisses the dialog.
 * It then saves the trimmed input as the account for the platform given at construction, or toasts
 * an empty-input message when nothing remains after trimming.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class PayAccountConfirmClickListener implements View.OnClickListener {

    final PayAccountManageActivity activity;
    final EditText input;
    final Dialog dialog;
    final String platform;

    PayAccountConfirmClickListener(PayAccountManageActivity activity,
                                   EditText input, Dialog dialog,
                                   String platform) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
        this.platform = platform;
    }

    @Override
    public void onClick(View view) {
        PublicFunction.hideKeyboard(input);
        dialog.dismiss();
        // For example, "  abc  " is saved as "abc", while input of only spaces trims to "" and
        // takes the toast branch.
        String payAccount = input.getText().toString().trim();
        if (payAccount != null
                && !payAccount.equals("")) {
            activity.saveAccount(platform, payAccount);
        } else {
            ToastUtils.showToast(R.string.toast_input_empty);
        }
    }
}
