/*
 * Hides loading and toasts the error text when a third-party login request fails.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * Third-party login error listener
 */
class ThirdLoginErrorListener implements com.android.volley.Response.ErrorListener {

    final OldLoginActivity activity;

    ThirdLoginErrorListener(final OldLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.setLoadingVisible(false);
        // Only text after the first colon is shown, e.g. "Error: busy" becomes " busy"; without a
        // colon the full message stays.
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
    }

}
