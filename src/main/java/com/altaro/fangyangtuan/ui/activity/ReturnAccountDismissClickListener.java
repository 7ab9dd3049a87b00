/*
 * Hides the soft keyboard for the whole activity, not just one input, and then closes the dialog.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.altaro.fangyangtuan.utils.PublicFunction;

class ReturnAccountDismissClickListener implements View.OnClickListener {
    final ReturnAccountManageActivity activity;
    final Dialog dialog;

    ReturnAccountDismissClickListener(ReturnAccountManageActivity activity_, Dialog dialog_) {
        activity = activity_;
        dialog = dialog_;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before the dialog is dismissed.
        PublicFunction.hideSoftInput(activity);
        dialog.dismiss();
    }
}
