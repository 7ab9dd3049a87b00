/*
 * Button handler for a MainActivity dialog built around a SheepTagBean. It hides the soft input,
 * dismisses the dialog, starts an APK download and then refreshes the fragments.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

import com.altaro.fangyangtuan.model.SheepTagBean;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.TouchDismissDialog;

class MainDialogBindListener implements View.OnClickListener {
    final MainActivity activity;
    final TouchDismissDialog dialog;
    final SheepTagBean account;

    MainDialogBindListener(MainActivity activity, TouchDismissDialog dialog, SheepTagBean account) {
        this.activity = activity;
        this.dialog = dialog;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        PublicFunction.hideSoftInput(activity);
        dialog.dismiss();
        // The download address is whatever getImageUrl returns on the bean captured when this
        // listener was built.
        PublicFunction.downloadApk(activity, account.getImageUrl());
        activity.refreshFragments();
    }
}
