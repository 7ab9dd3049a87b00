package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

import com.altaro.fangyangtuan.model.SheepTagBean;
import com.altaro.fangyangtuan.utils.PublicFunction;

/**
 * The update button of CheckUpdateActivity: downloads the APK from the version's image URL (the
 * down_url of the reply). The screen stays open.
 */
class CheckUpdateClickListener implements View.OnClickListener {
    final CheckUpdateCallback callback;
    final SheepTagBean version;

    CheckUpdateClickListener(CheckUpdateCallback callback, SheepTagBean version) {
        this.callback = callback;
        this.version = version;
    }

    @Override
    public void onClick(View view) {
        PublicFunction.downloadApk(callback.activity, version.getImageUrl());
    }
}
