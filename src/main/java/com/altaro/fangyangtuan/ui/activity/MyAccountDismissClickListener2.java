/*
 * Works like MyAccountDismissClickListener but takes a plain Dialog; onClick only dismisses it.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

class MyAccountDismissClickListener2 implements View.OnClickListener {
    final MyAccountActivity activity;
    final Dialog dialog;

    MyAccountDismissClickListener2(MyAccountActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
