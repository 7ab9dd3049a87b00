/*
 * Hides loading and toasts the error message when a login request fails.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * Login request error listener
 */
class LoginErrorListener2 implements com.android.volley.Response.ErrorListener {

    final OldLoginActivity activity;

    LoginErrorListener2(final OldLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.setLoadingVisible(false);
        // Everything up to and including the first colon is dropped, so "Error: timeout" shows "
        // timeout". With no colon, indexOf gives -1 and the whole message is kept.
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
    }

}
