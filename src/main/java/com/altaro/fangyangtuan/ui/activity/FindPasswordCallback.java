/*
 * Ends the find-password request. onError hides the loading indicator, shows a toast and closes
 * the activity. onComplete hides the loading indicator and shows a toast but keeps the screen
 * open.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.ExportCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * 找回密码请求回调
 */
class FindPasswordCallback extends ExportCallback {
    final FindPasswordActivity activity;

    FindPasswordCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String orFinally) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(orFinally);
        activity.finish();
    }

    @Override
    public void onComplete(String message) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(message);
    }
}
