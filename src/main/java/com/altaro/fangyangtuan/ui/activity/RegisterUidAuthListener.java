/*
 * Receives the third-party authorization result and, when it has both a uid and an access token,
 * passes them to the registration screen's resetPassword. Errors, cancels and results missing
 * either value show a toast and hide the loading indicator. onStart is empty, so loading stays as
 * it was before authorization.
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
 * UID auth listener for third-party registration
 */
class RegisterUidAuthListener implements SocializeListeners.UMAuthListener {

    /**
     * Registration screen that gets the uid and token, or has loading reset.
     */
    final OldRegisterActivity activity;

    RegisterUidAuthListener(final OldRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onError(SocializeException ex, SHARE_MEDIA platform) {
        String str = activity.getString(R.string.toast_auth_failed);
        // The SDK message is appended on a new line only if it is non-empty.
        if (!TextUtils.isEmpty(ex.getMessage())) {
            str += "\n" + "Auth exception: " + ex.getMessage();
        }
        ToastUtils.showToast(str);
        activity.setLoadingVisible(false);
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        String uid = value.getString("uid");
        String token = value.getString("access_token");
        // Unlike the token listeners, this one needs uid and access_token rather than an expiry.
        // The success branch does not hide loading here.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
            ToastUtils.showToast(R.string.toast_auth_success);
            activity.resetPassword(uid, token);
        } else {
            ToastUtils.showToast(R.string.toast_auth_failed);
            activity.setLoadingVisible(false);
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.showToast(R.string.toast_auth_canceled);
        activity.setLoadingVisible(false);
    }

}
