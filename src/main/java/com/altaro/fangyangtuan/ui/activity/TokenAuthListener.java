/*
 * Handles the outcome of a social-login authorization on the register screen. A completed result
 * must carry a non-empty "access_token" and "expires_in", which are then passed to
 * loginByPassword; otherwise, as on error or cancel, a toast is shown and the loading view hidden.
 * onStart does nothing.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class TokenAuthListener implements SocializeListeners.UMAuthListener {

    final RegisterActivity activity;

    TokenAuthListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA share_media) {
        // The exception text is added on a new line only when it is non-empty, so a null or blank
        // message gives the plain failure text.
        String msg = activity.getString(R.string.toast_auth_failed);
        if (!TextUtils.isEmpty(e.getMessage())) {
            msg += "\nAuth exception: " + e.getMessage();
        }
        ToastUtils.showToast(msg);
        activity.setLoadingVisible(false);
    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA share_media) {
        // Despite its name, uid holds the access token here.
        String uid = bundle.getString("access_token");
        String expires = bundle.getString("expires_in");
        // A missing value fails the same way as an empty one, because TextUtils.isEmpty treats
        // null as empty.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(expires)) {
            ToastUtils.showToast(R.string.toast_auth_failed);
            activity.setLoadingVisible(false);
        } else {
            ToastUtils.showToast(R.string.toast_auth_success);
            // The loading view stays visible on success; only the failure paths hide it.
            activity.loginByPassword(uid, expires);
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtils.showToast(R.string.toast_auth_canceled);
        activity.setLoadingVisible(false);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }
}
