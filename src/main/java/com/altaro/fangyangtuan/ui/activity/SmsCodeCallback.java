/*
 * Handles the SMS code request. onError hides the loading indicator, shows a toast and starts the
 * 60-second countdown. onComplete hides the loading indicator and shows a toast without counting
 * down.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.PauseCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * 请求短信验证码回调
 */
class SmsCodeCallback extends PauseCallback {
    final FindPasswordActivity activity;

    SmsCodeCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String orFinally) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(orFinally);
        // A new thread keeps the countdown's one-second sleeps off the UI thread.
        new Thread(new CountdownRunnable(this)).start();
    }

    @Override
    public void onComplete(String message) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(message);
    }
}
