/*
 * Handles an authorization result for LoginActivity that must supply a user id. Completion
 * succeeds only when the bundle has a non-empty "uid" and "access_token". Both values are then
 * passed to loginWithPrompt, and the loading view is left showing. Missing values, errors and
 * cancellation each toast a message and hide the loading view. onStart does nothing.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class UidAuthListener implements SocializeListeners.UMAuthListener
{
    final LoginActivity activity;
    
    UidAuthListener(LoginActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onStart(SHARE_MEDIA platform)
    {
        
    }
    
    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform)
    {
        String loginTips = activity.getString(R.string.toast_auth_failed);
        if (!TextUtils.isEmpty(e.getMessage()))
        {
            // The exception message, when present, is added on a new line after the localized
            // failure text.
            loginTips += "\nAuth exception: " + e.getMessage();
        }
        ToastUtils.showToast(loginTips);
        activity.setLoadingVisible(false);
    }
    
    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA platform)
    {
        String uid = bundle.getString("uid");
        String accessToken = bundle.getString("access_token");
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(accessToken))
        {
            ToastUtils.showToast(R.string.toast_auth_failed);
            activity.setLoadingVisible(false);
            // Returning here keeps loginWithPrompt from running without both values.
            return;
        }
        ToastUtils.showToast(R.string.toast_auth_success);
        activity.loginWithPrompt(uid, accessToken);
    }
    
    @Override
    public void onCancel(SHARE_MEDIA platform)
    {
        ToastUtils.showToast(R.string.toast_auth_canceled);
        activity.setLoadingVisible(false);
    }
}
