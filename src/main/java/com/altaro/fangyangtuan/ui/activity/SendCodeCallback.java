/*
 * Result handler for the send-code request. Completion hides the loading indicator and toasts the
 * message. An error does the same with the error key and also starts a new thread running
 * CountdownRunnable2's 60-tick countdown.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.ResumeCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class SendCodeCallback extends ResumeCallback {

    final OldRegisterActivity activity;

    SendCodeCallback(OldRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorKey) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(errorKey);
        // CountdownRunnable2 reaches the activity through this callback's activity field.
        new Thread(new CountdownRunnable2(this)).start();
    }

    @Override
    public void onComplete(String msg) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(msg);
    }
}
