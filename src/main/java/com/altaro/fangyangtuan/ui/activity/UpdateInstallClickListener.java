/*
 * Handles the install button of the update dialog. It hides the soft keyboard and starts an APK
 * download from the URL in the bean's image-url field. It then dismisses the dialog and finishes
 * the update activity.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

import com.altaro.fangyangtuan.model.SheepTagBean;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.TouchDismissDialog;

class UpdateInstallClickListener implements View.OnClickListener {

    final TouchDismissDialog dialog;
    final SheepTagBean version;
    final UpdateActivity activity;

    UpdateInstallClickListener(UpdateActivity updateactivity, SheepTagBean sheeptagbean,
            TouchDismissDialog touchdismissdialog) {
        activity = updateactivity;
        version = sheeptagbean;
        dialog = touchdismissdialog;
    }

    @Override
    public void onClick(View view) {
        PublicFunction.hideSoftInput(activity);
        // The download is started before the dialog is dismissed and the activity finishes.
        PublicFunction.downloadApk(activity, version.getImageUrl());
        dialog.dismiss();
        activity.finish();
    }
}
