/*
 * Handles the outcome of a social-login authorization on the register screen. A completed result
 * must carry a non-empty "uid" and "access_token", which are then passed to loginWithVerifyCode;
 * otherwise, as on error or cancel, a toast is shown and the loading view hidden. onStart does
 * nothing.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class UidAuthListener3 implements SocializeListeners.UMAuthListener {

    final RegisterActivity activity;

    UidAuthListener3(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA share_media) {
        // The exception text is added on a new line only when non-empty, so a null or blank
        // message leaves just the failure text.
        String msg = activity.getString(R.string.toast_auth_failed);
        if (!TextUtils.isEmpty(e.getMessage())) {
            msg += "\nAuth exception: " + e.getMessage();
        }
        ToastUtils.showToast(msg);
        activity.setLoadingVisible(false);
    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA share_media) {
        // Unlike TokenAuthListener, this reads the "uid" key and treats the access token as the
        // secret.
        String uid = bundle.getString("uid");
        String secret = bundle.getString("access_token");
        // TextUtils.isEmpty treats null as empty, so a missing key fails the same way as a blank
        // value.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(secret)) {
            ToastUtils.showToast(R.string.toast_auth_failed);
            activity.setLoadingVisible(false);
        } else {
            ToastUtils.showToast(R.string.toast_auth_success);
            // The loading view is not hidden on this path; only the failure paths hide it.
            activity.loginWithVerifyCode(uid, secret);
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
