package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.VersionCallback;
import com.altaro.fangyangtuan.model.SheepTagBean;

class UpdateCheckCallback extends VersionCallback {

    final NewMainActivity activity;

    UpdateCheckCallback(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SheepTagBean version, String message) {
        activity.setLoadingVisible(false);
        activity.showUpdateDialog(version);
    }

    @Override
    public void onError(String error) {
        activity.setLoadingVisible(false);
        // On error no dialog is shown, so the real pages are put in here.
        activity.rebuildFragments();
    }
}
