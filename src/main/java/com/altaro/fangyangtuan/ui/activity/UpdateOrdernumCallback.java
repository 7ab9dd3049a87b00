/*
 * Reports the order-number update to the user. Both callbacks hide the loading view and toast the
 * server message. Only onError then returns RESULT_OK with refresh=1 and finishes. onComplete
 * leaves the screen open.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.altaro.fangyangtuan.callback.FilterCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class UpdateOrdernumCallback extends FilterCallback {

    final UpdateOrdernumActivity activity;

    UpdateOrdernumCallback(UpdateOrdernumActivity updateordernumactivity) {
        activity = updateordernumactivity;
    }

    @Override
    public void onError(String msg) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(msg);
        Intent intent = new Intent();
        // The caller receives refresh=1 together with RESULT_OK.
        intent.putExtra("refresh", 1);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onComplete(String msg) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(msg);
    }
}
