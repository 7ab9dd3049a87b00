/*
 * Handles the registration result for OldRegisterActivity. Success hides the loading indicator,
 * toasts the message and sends the update-view and close-account broadcasts. An error hides the
 * indicator and toasts the error. The returned SheepDetailBean is not read.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.UserLoadCallback;
import com.altaro.fangyangtuan.model.SheepDetailBean;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class RegisterCallback extends UserLoadCallback {

    final OldRegisterActivity activity;

    RegisterCallback(OldRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SheepDetailBean bean, String msg) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(msg);
        PublicFunction.sendUpdateViewBroadcast(activity);
        PublicFunction.sendCloseAccountBroadcast(activity);
    }

    @Override
    public void onError(String error) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(error);
    }
}
