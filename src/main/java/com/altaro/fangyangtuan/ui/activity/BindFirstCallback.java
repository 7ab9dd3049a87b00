package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.OpenCallback;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class BindFirstCallback extends OpenCallback {
    final BindFirstActivity activity;

    BindFirstCallback(BindFirstActivity activity) {
        this.activity = activity;
    }

    /**
     * On error no toast is shown. Instead the update-view and close-account broadcasts are sent.
     */
    @Override
    public void onError(String message) {
        activity.setLoadingVisible(false);
        PublicFunction.sendUpdateViewBroadcast(activity);
        PublicFunction.sendCloseAccountBroadcast(activity);
    }

    /**
     * On success, loading is hidden and the returned message is shown.
     */
    @Override
    public void onComplete(String message) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(message);
    }
}
