/*
 * Handles the result of a SplitCallback request for AddReturnAccountActivity. onError sets
 * RESULT_OK with an "add" extra, finishes the activity and then toasts the message, while
 * onComplete only toasts the result.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.altaro.fangyangtuan.callback.SplitCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class AddReturnAccountCallback extends SplitCallback {
    final AddReturnAccountActivity activity;

    AddReturnAccountCallback(AddReturnAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        Intent returnIntent = new Intent();
        // The caller's onActivityResult receives RESULT_OK and can read the boolean extra "add" as
        // true.
        returnIntent.putExtra("add", true);
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
        ToastUtils.showToast(error);
    }

    @Override
    public void onComplete(String result) {
        ToastUtils.showToast(result);
    }
}
