/*
 * Click handler that starts photo capture through MyAccount2Activity.takePhoto and then dismisses
 * the dialog it was given.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

class MyAccount2ResetClickListener implements View.OnClickListener {
    final MyAccount2Activity activity;
    final Dialog dialog;

    MyAccount2ResetClickListener(MyAccount2Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.takePhoto();
        dialog.dismiss();
    }
}
