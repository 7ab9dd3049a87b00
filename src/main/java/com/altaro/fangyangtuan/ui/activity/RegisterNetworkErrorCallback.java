/*
 * Handles a failed Volley request on the register screen by hiding the activity's loading
 * indicator and toasting the error text.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

class RegisterNetworkErrorCallback implements com.android.volley.Response.ErrorListener {

    final RegisterActivity activity;

    RegisterNetworkErrorCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.setLoadingVisible(false);
        // Keeps only text after the first colon, so "Error: timeout" shows " timeout"; with no
        // colon, indexOf returns -1 and the whole message shows.
        String msg = error.getMessage().substring(error.getMessage().indexOf(":") + 1);
        ToastUtils.showToast(msg);
    }
}
