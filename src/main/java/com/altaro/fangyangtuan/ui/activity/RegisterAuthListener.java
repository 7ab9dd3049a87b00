/*
 * Receives the third-party authorization result for registration. A result with both an access
 * token and an expiry is passed to checkAccountExists. Errors, cancels and incomplete results show
 * a toast and hide the loading indicator. onStart does nothing, so the loading state set before
 * authorization stays as it is.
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
 * Auth listener for third-party registration
 */
class RegisterAuthListener implements SocializeListeners.UMAuthListener {

    /**
     * Registration screen that gets the token, or has its loading state reset.
     */
    final OldRegisterActivity activity;

    RegisterAuthListener(final OldRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {}

    @Override
    public void onError(SocializeException ex, SHARE_MEDIA platform) {
        String str = activity.getString(R.string.toast_auth_failed);
        // The exception text is added on a new line only when it is non-empty; otherwise only the
        // generic failure string is shown.
        if (!TextUtils.isEmpty(ex.getMessage())) {
            str += "\n" + "Auth exception: " + ex.getMessage();
        }
        ToastUtils.showToast(str);
        activity.setLoadingVisible(false);
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        String token = value.getString("access_token");
        String expires = value.getString("expires_in");
        // A token without an expiry, or the reverse, is treated as a failed authorization. The
        // success branch leaves loading visible here.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)) {
            ToastUtils.showToast(R.string.toast_auth_success);
            activity.checkAccountExists(token, expires);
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
