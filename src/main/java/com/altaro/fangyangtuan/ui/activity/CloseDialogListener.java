/*
 * Close button of a NewMainActivity dialog: hides the soft keyboard, dismisses the dialog, then
 * has the activity rebuild its fragments, the same three steps LaterClickListener runs.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.TouchDismissDialog;

class CloseDialogListener implements View.OnClickListener {

    final NewMainActivity activity;
    final TouchDismissDialog dialog;

    CloseDialogListener(NewMainActivity activity, TouchDismissDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PublicFunction.hideSoftInput(activity);
        dialog.dismiss();
        activity.rebuildFragments();
    }
}
