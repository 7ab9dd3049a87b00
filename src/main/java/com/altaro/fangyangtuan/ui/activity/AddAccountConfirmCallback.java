/*
 * Handles acceptance of the confirm dialog by hiding both input keyboards, saving in MODE_DETAIL
 * with blank text fields, and closing the input dialog.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.PublicFunction;

class AddAccountConfirmCallback implements ReturnAccountManageActivity.DeleteConfirmListener {
    final AddAccountConfirmClickListener listener;

    AddAccountConfirmCallback(AddAccountConfirmClickListener listener_) {
        listener = listener_;
    }

    @Override
    public void onConfirm() {
        PublicFunction.hideKeyboard(listener.firstInput);
        PublicFunction.hideKeyboard(listener.secondInput);
        // A bank id of 0 is passed as an empty string and any other id as its text, so 12 becomes
        // "12".
        listener.activity.saveAccount(listener.activity.MODE_DETAIL, "", "", "", "", listener.account.getBankId() == 0 ? "" : listener.account.getBankId() + "");
        listener.dialog.dismiss();
    }
}
