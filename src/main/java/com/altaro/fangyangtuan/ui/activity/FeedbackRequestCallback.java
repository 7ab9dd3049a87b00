/*
 * Reports the outcome of a feedback request by showing the given message as a toast on both the
 * error and the completion paths; no other screen state changes.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.PrintCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * 投诉建议请求回调
 */
class FeedbackRequestCallback extends PrintCallback {
    final FeedbackActivity activity;

    FeedbackRequestCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String orFinally) {
        ToastUtils.showToast(orFinally);
    }

    @Override
    public void onComplete(String message) {
        ToastUtils.showToast(message);
    }
}
