/*
 * Handles a keyed JSON reply for OldRegisterActivity. When the key is "Bind", it opens
 * BindFirstActivity with the whole JSON object as the "info" string extra and finishes the
 * register screen. Any other key is shown as a toast. An error toasts the message and sends the
 * update-view and close-account broadcasts.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;

import org.json.JSONObject;

import com.altaro.fangyangtuan.callback.JsonKeyCallback;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class BindCheckCallback2 extends JsonKeyCallback {

    final OldRegisterActivity activity;

    BindCheckCallback2(OldRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(error);
        PublicFunction.sendUpdateViewBroadcast(activity);
        PublicFunction.sendCloseAccountBroadcast(activity);
    }

    @Override
    public void onSuccess(String key, JSONObject json) {
        if ("Bind".equals(key)) {
            activity.setLoadingVisible(false);
            Intent intent = new Intent(activity, BindFirstActivity.class);
            intent.putExtra("info", json.toString());
            activity.startActivity(intent);
            // Finishing right after startActivity closes the register screen once
            // BindFirstActivity is open.
            activity.finish();
        } else {
            activity.setLoadingVisible(false);
            ToastUtils.showToast(key);
        }
    }
}
