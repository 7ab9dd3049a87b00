/*
 * Click handler for the update dialog that NewMainActivity shows for a SheepTagBean version: it
 * hides the keyboard, closes the dialog, starts the apk download and then rebuilds the main pages.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

import com.altaro.fangyangtuan.model.SheepTagBean;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.TouchDismissDialog;

class UpdateClickListener implements View.OnClickListener {

    final NewMainActivity activity;
    final TouchDismissDialog dialog;
    final SheepTagBean info;

    UpdateClickListener(NewMainActivity activity, TouchDismissDialog dialog, SheepTagBean info) {
        this.activity = activity;
        this.dialog = dialog;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        PublicFunction.hideSoftInput(activity);
        dialog.dismiss();
        // The version's image URL is the download address of the new apk.
        PublicFunction.downloadApk(activity, info.getImageUrl());
        // This is the same rebuild that UpdateCheckCallback.onError and UpdateErrorCallback make
        // when no dialog appears.
        activity.rebuildFragments();
    }
}
