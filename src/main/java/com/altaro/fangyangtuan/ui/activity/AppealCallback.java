/*
 * Handles the result of an appeal request for AppealActivity. Both outcomes hide the loading
 * indicator and toast the returned text. Only an error also marks every fragment held by the
 * activity as visible to the user again.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.ShowCallback;
import com.altaro.fangyangtuan.ui.fragment.BaseSaveStateFragment;
import com.altaro.fangyangtuan.utils.ToastUtils;

class AppealCallback extends ShowCallback {

    final AppealActivity activity;

    AppealCallback(AppealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorKey) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(errorKey);
        for (int i = 0; i < activity.fragments.size(); i++) {
            // Each entry of activity.fragments is cast to BaseSaveStateFragment, so every item in
            // that list must be one or the cast throws.
            BaseSaveStateFragment fragment = (BaseSaveStateFragment) activity.fragments.get(i);
            fragment.setUserVisibleHint(true);
        }
    }

    @Override
    public void onComplete(String msg) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(msg);
    }
}
