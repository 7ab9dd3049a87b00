/*
 * On click, runs the given confirm listener and then closes the dialog, so the listener acts while
 * the dialog is still showing.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

class CallbackClickListener implements View.OnClickListener {
    final ReturnAccountManageActivity activity;
    final ReturnAccountManageActivity.DeleteConfirmListener listener;
    final Dialog dialog;

    CallbackClickListener(ReturnAccountManageActivity activity_, ReturnAccountManageActivity.DeleteConfirmListener listener_, Dialog dialog_) {
        activity = activity_;
        listener = listener_;
        dialog = dialog_;
    }

    @Override
    public void onClick(View v) {
        listener.onConfirm();
        // Dismissal comes after onConfirm, so an exception thrown there leaves the dialog open.
        dialog.dismiss();
    }
}
