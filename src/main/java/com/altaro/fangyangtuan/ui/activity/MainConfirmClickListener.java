/*
 * Confirm handler for a TouchDismissDialog in MainActivity: it hides the soft input, closes the
 * dialog, then refreshes the fragments. This is the same end state MainCancelListener reaches on
 * cancel.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.TouchDismissDialog;

class MainConfirmClickListener implements View.OnClickListener {
    final MainActivity activity;
    final TouchDismissDialog dialog;

    MainConfirmClickListener(MainActivity activity, TouchDismissDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PublicFunction.hideSoftInput(activity);
        dialog.dismiss();
        activity.refreshFragments();
    }
}
