/*
 * Receives the detail record for NewRevelationActivity. A non-null record is stored in revelation
 * and bound before the loading indicator hides; a null record or an error toasts a message and
 * leaves the screen via goBack.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.OrderCallback;
import com.altaro.fangyangtuan.model.DetailInfo;
import com.altaro.fangyangtuan.utils.ToastUtils;

class NewRevelationDataCallback extends OrderCallback {

    final NewRevelationActivity activity;

    NewRevelationDataCallback(NewRevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DetailInfo info, String message) {
        // A null record counts as a failure but, unlike onError, does not set loadFailed.
        if (info == null) {
            activity.setLoadingVisible(false);
            ToastUtils.showToast(R.string.toast_loading_failed);
            activity.goBack();
        } else {
            activity.revelation = info;
            activity.bindRevelation();
            activity.setLoadingVisible(false);
        }
    }

    @Override
    public void onError(String error) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(error);
        activity.loadFailed = true;
        activity.goBack();
    }
}
