/*
 * Receives the result of a third-party authorization and hands it to the login screen. A result
 * carrying both an access token and an expiry goes to registerAccount. An error, a cancel or an
 * incomplete result shows a toast and hides the loading indicator, so the screen can be used
 * again. onStart does nothing, so the indicator stays as the caller set it.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

/**
 * Auth token listener
 */
class AuthTokenListener implements SocializeListeners.UMAuthListener {

    /**
     * Login screen that receives the token, or has its loading state reset.
     */
    final OldLoginActivity activity;

    AuthTokenListener(final OldLoginActivity activity) {
        this.activity = activity;
    }

    // 授权开始的回调
    @Override
    public void onStart(SHARE_MEDIA platform) {}

    // 授权失败的回调
    @Override
    public void onError(SocializeException ex, SHARE_MEDIA platform) {
        String str = activity.getString(R.string.toast_auth_failed);
        // The SDK message is appended only when it is non-empty; an exception without a message
        // shows just the generic failure text.
        if (!TextUtils.isEmpty(ex.getMessage())) {
            str += "\n" + "Auth exception: " + ex.getMessage();
        }
        ToastUtils.showToast(str);
        activity.setLoadingVisible(false);
    }

    // 授权成功的回调
    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        String token = value.getString("access_token");
        String expires = value.getString("expires_in");
        // Both values must be present; a bundle with a token but no expires_in counts as a
        // failure. The success branch does not hide the loading indicator here.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)) {
            ToastUtils.showToast(R.string.toast_auth_success);
            activity.registerAccount(token, expires);
        } else {
            ToastUtils.showToast(R.string.toast_auth_failed);
            activity.setLoadingVisible(false);
        }
    }

    // 取消授权的回调
    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.showToast(R.string.toast_auth_canceled);
        activity.setLoadingVisible(false);
    }

}
