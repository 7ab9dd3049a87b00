/*
 * Holds the activity, both inputs, the account and the open dialog, so that a click can open a
 * confirm dialog whose callback reads these fields back.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.altaro.fangyangtuan.model.ReturnAccount;

class AddAccountConfirmClickListener implements View.OnClickListener {
    final ReturnAccountManageActivity activity;
    final EditText firstInput;
    final EditText secondInput;
    final ReturnAccount account;
    final Dialog dialog;

    AddAccountConfirmClickListener(ReturnAccountManageActivity activity_, EditText input, EditText secondInput_, ReturnAccount account_, Dialog dialog_) {
        activity = activity_;
        firstInput = input;
        secondInput = secondInput_;
        account = account_;
        dialog = dialog_;
    }

    @Override
    public void onClick(View v) {

        // Nothing is saved here; saving and closing this dialog wait until the confirm callback
        // runs.
        activity.showDeleteDialog(new AddAccountConfirmCallback(this));
    }
}
