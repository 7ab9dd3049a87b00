/*
 * Handles the result of sending a verification code: both paths hide the loading view and toast
 * the tip, and only onError starts the 60-second countdown thread.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.ResumeCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class CodeSendCallback extends ResumeCallback {

    final RegisterActivity activity;

    CodeSendCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tips) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(tips);
        // The countdown runs on its own thread and reports each tick back through the activity.
        new Thread(new CountdownRunnable3(this)).start();
    }

    @Override
    public void onComplete(String tips) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(tips);
    }
}
