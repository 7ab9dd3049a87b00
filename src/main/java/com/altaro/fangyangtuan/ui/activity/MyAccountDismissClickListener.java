/*
 * Click handler whose only action is dismissing the TouchDismissDialog passed at construction.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

import com.altaro.fangyangtuan.views.TouchDismissDialog;

class MyAccountDismissClickListener implements View.OnClickListener {
    final MyAccountActivity activity;
    final TouchDismissDialog dialog;

    MyAccountDismissClickListener(MyAccountActivity activity, TouchDismissDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
