/*
 * Handles a VersionCallback result for MyAccountActivity; both outcomes hide loading first.
 * Success hands the SheepTagBean to showUpdateDialog, and failure toasts the error text. Unlike
 * MainLoadCallback, it sets no pushLaunched flag.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.VersionCallback;
import com.altaro.fangyangtuan.model.SheepTagBean;
import com.altaro.fangyangtuan.utils.ToastUtils;

class MyAccountLoadCallback extends VersionCallback {
    final MyAccountActivity activity;

    MyAccountLoadCallback(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SheepTagBean account, String result) {
        activity.setLoadingVisible(false);
        activity.showUpdateDialog(account);
    }

    @Override
    public void onError(String error) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(error);
    }
}
