/*
 * Closes the given dialog on click and does nothing else; no keyboard is hidden and no data is
 * saved.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final ReturnAccountManageActivity activity;
    final Dialog dialog;

    DialogDismissClickListener(ReturnAccountManageActivity activity_, Dialog dialog_) {
        activity = activity_;
        dialog = dialog_;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
