/*
 * Handles a VersionCallback result for MainActivity. Both outcomes set pushLaunched and hide
 * loading; success passes the SheepTagBean to showUpdateDialog, while failure refreshes the
 * fragments instead.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.VersionCallback;
import com.altaro.fangyangtuan.model.SheepTagBean;

class MainLoadCallback extends VersionCallback {
    final MainActivity activity;

    MainLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SheepTagBean account, String result) {
        // pushLaunched becomes true on both paths, so the outcome never leaves it unset.
        activity.pushLaunched = true;
        activity.setLoadingVisible(false);
        activity.showUpdateDialog(account);
    }

    @Override
    public void onError(String error) {
        activity.pushLaunched = true;
        activity.setLoadingVisible(false);
        activity.refreshFragments();
    }
}
