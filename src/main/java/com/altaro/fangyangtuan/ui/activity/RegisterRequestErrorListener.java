/*
 * Hides loading and toasts the error text when a registration request fails.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * Registration request error listener
 */
class RegisterRequestErrorListener implements com.android.volley.Response.ErrorListener {

    final OldRegisterActivity activity;

    RegisterRequestErrorListener(final OldRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.setLoadingVisible(false);
        // Only text after the first colon is shown, e.g. "Error: busy" becomes " busy"; a message
        // without a colon is shown whole.
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
    }

}
