/*
 * Click handler that hides the soft keyboard for the given text field and then dismisses the given
 * TouchDismissDialog.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.TouchDismissDialog;

class AccountInputCancelListener implements View.OnClickListener {
    final MyAccount2Activity activity;
    final EditText input;
    final TouchDismissDialog dialog;

    AccountInputCancelListener(MyAccount2Activity activity, EditText input, TouchDismissDialog dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is closed while the input's window still exists, before the dialog goes
        // away.
        PublicFunction.hideKeyboard(input);
        dialog.dismiss();
    }
}
