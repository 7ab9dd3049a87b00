/*
 * Click handler whose only action is dismissing the dialog passed at construction.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

class MyAccount2CloseClickListener implements View.OnClickListener {
    final MyAccount2Activity activity;
    final Dialog dialog;

    MyAccount2CloseClickListener(MyAccount2Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
