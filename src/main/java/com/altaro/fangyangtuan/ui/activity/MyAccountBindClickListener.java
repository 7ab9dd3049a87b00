/*
 * Click handler for a TouchDismissDialog in MyAccountActivity: it closes the dialog and starts an
 * APK download from the SheepTagBean's getImageUrl value. Unlike MainDialogBindListener, it
 * neither hides the soft input nor refreshes anything afterwards.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

import com.altaro.fangyangtuan.model.SheepTagBean;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.TouchDismissDialog;

class MyAccountBindClickListener implements View.OnClickListener {
    final MyAccountActivity activity;
    final TouchDismissDialog dialog;
    final SheepTagBean account;

    MyAccountBindClickListener(MyAccountActivity activity, TouchDismissDialog dialog, SheepTagBean account) {
        this.activity = activity;
        this.dialog = dialog;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        PublicFunction.downloadApk(activity, account.getImageUrl());
    }
}
