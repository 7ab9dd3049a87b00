/*
 * Click handler whose only action is dismissing the dialog passed at construction.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

class MySheepDismissClickListener implements View.OnClickListener {
    final MySheepActivity activity;
    final Dialog dialog;

    MySheepDismissClickListener(MySheepActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
