/*
 * Closes the dialog it was built with whenever the view it is set on is clicked, and does nothing
 * else.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog on click
 */
class DismissDialogClickListener implements View.OnClickListener {

    final AppealActivity activity;
    final Dialog dialog;

    DismissDialogClickListener(final AppealActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
