/*
 * Result handler for an order-details request. On completion it hides the activity's loading
 * indicator and toasts the message; on error it does the same with the error key.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.HideCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class OrderDetailsCallback extends HideCallback {

    final OrderDetailsActivity activity;

    OrderDetailsCallback(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String msg) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(msg);
    }

    @Override
    public void onError(String errorKey) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(errorKey);
    }
}
