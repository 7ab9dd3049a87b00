/*
 * Handles a keyed JSON reply on the register screen. The "Bind" type opens BindFirstActivity with
 * the data and closes this screen; other types are toasted. On error it toasts the tip, then sends
 * the update-view and close-account broadcasts.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;

import com.altaro.fangyangtuan.callback.JsonKeyedCallback;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

import org.json.JSONObject;

class RegisterCallback2 extends JsonKeyedCallback {

    final RegisterActivity activity;

    RegisterCallback2(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tips) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(tips);
        PublicFunction.sendUpdateViewBroadcast(activity);
        PublicFunction.sendCloseAccountBroadcast(activity);
    }

    @Override
    public void onSuccess(String type, JSONObject data) {
        // The comparison is case-sensitive and null-tolerant, since it is called on the literal; a
        // null type falls to the toast branch.
        if ("Bind".equals(type)) {
            activity.setLoadingVisible(false);
            Intent intent = new Intent(activity, BindFirstActivity.class);
            // The data travels as a JSON string in the "info" extra, and finish() keeps the
            // register screen from staying beneath the bind screen.
            intent.putExtra("info", data.toString());
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.setLoadingVisible(false);
            ToastUtils.showToast(type);
        }
    }
}
