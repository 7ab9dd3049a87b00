/*
 * Hides loading and shows the error text after the first colon when a registration request fails.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * Error listener for registration requests
 */
class RegisterErrorListener implements com.android.volley.Response.ErrorListener {

    final OldRegisterActivity activity;

    RegisterErrorListener(final OldRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.setLoadingVisible(false);
        // For example, "Error: busy" shows " busy". With no colon, indexOf returns -1 and the full
        // message is shown.
        ToastUtils.showToast(error.getMessage().substring(error
                .getMessage().indexOf(":") + 1));
    }

}
