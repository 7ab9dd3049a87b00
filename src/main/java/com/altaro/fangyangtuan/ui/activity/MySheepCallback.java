/*
 * HideCallback handler for MySheepActivity. On error it makes every fragment in the activity's
 * list reload its data, then hides loading and toasts the error; on completion it only hides
 * loading and toasts the result.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.HideCallback;
import com.altaro.fangyangtuan.ui.fragment.BaseSaveStateFragment;
import com.altaro.fangyangtuan.utils.ToastUtils;

class MySheepCallback extends HideCallback {
    final MySheepActivity activity;

    MySheepCallback(MySheepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        // Each entry must be a BaseSaveStateFragment, or the cast throws ClassCastException.
        for (int i = 0; i < activity.fragments.size(); i++) {
            ((BaseSaveStateFragment) activity.fragments.get(i)).reloadData();
        }
        activity.setLoadingVisible(false);
        ToastUtils.showToast(error);
    }

    @Override
    public void onComplete(String result) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(result);
    }
}
