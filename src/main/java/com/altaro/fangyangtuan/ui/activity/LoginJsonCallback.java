/*
 * Handles the JSON reply to a login request. An info of "Bind" passes the reply data, as a JSON
 * string extra named "info", to BindFirstActivity and finishes the login screen. Any other info is
 * shown as a toast. An error hides loading, toasts the message, and sends the view-update and
 * close-account broadcasts.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;

import com.altaro.fangyangtuan.callback.JsonKeyedCallback;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Json callback for logging in
 */
class LoginJsonCallback extends JsonKeyedCallback {

    final OldLoginActivity activity;

    LoginJsonCallback(final OldLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorInfo) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(errorInfo);
        PublicFunction.sendUpdateViewBroadcast(activity);
        PublicFunction.sendCloseAccountBroadcast(activity);
    }

    @Override
    public void onSuccess(String info, JSONObject data) {
        // Calling equals on the literal sends a null info to the toast branch.
        if ("Bind".equals(info)) {
            // 获取用户信息，跳转到保存基本信息界面
            activity.setLoadingVisible(false);
            Intent intent = new Intent(activity, BindFirstActivity.class);
            intent.putExtra("info", data.toString());
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.setLoadingVisible(false);
            ToastUtils.showToast(info);
        }
    }

}
