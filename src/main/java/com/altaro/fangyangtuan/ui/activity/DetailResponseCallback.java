/*
 * Receives the sheep detail record for NewSheepDetailActivity: a record is stored and bound, while
 * a null record or an error hides loading, shows a toast and leaves the page.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.RecordCallback;
import com.altaro.fangyangtuan.model.SheepInfo;
import com.altaro.fangyangtuan.utils.ToastUtils;

class DetailResponseCallback extends RecordCallback {

    final NewSheepDetailActivity activity;

    DetailResponseCallback(NewSheepDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SheepInfo sheepInfo, String message) {
        // A null record counts as a failure but, unlike onError, leaves dataLoadFailed untouched.
        if (sheepInfo == null) {
            activity.setLoadingVisible(false);
            ToastUtils.showToast(R.string.toast_loading_failed);
            activity.goBack();
        } else {
            activity.setLoadingVisible(false);
            // sheepInfo is assigned first so it is already in place when bindSheepInfo runs.
            activity.sheepInfo = sheepInfo;
            activity.bindSheepInfo();
        }
    }

    @Override
    public void onError(String error) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(error);
        activity.dataLoadFailed = true;
        activity.goBack();
    }
}
