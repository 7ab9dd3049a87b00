/*
 * Handles the result of the order number submit: both outcomes hide the loading indicator and
 * toast the string they receive. onError also returns RESULT_OK with a "refresh" extra of 1 to the
 * caller and finishes the activity, while onComplete keeps the screen open.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.altaro.fangyangtuan.callback.SortCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class NewInputOrdernumSubmitCallback extends SortCallback {

    final NewInputOrdernumActivity activity;

    NewInputOrdernumSubmitCallback(NewInputOrdernumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(message);
        Intent orderIntent = new Intent();
        orderIntent.putExtra("refresh", 1);
        activity.setResult(Activity.RESULT_OK, orderIntent);
        activity.finish();
    }

    @Override
    public void onComplete(String orderNumber) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(orderNumber);
    }
}
