/*
 * Turns a failed Volley request into a toast that shows the error message with everything up to
 * and including its first colon removed.
 */
package com.altaro.fangyangtuan.ui.fragment;

import com.altaro.fangyangtuan.utils.ToastUtils;

class BaseErrorListener implements com.android.volley.Response.ErrorListener {
    final BaseSaveStateFragment fragment;

    BaseErrorListener(BaseSaveStateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // When there is no colon, indexOf gives -1 and substring(0) keeps the whole message;
        // "Error: timeout" becomes " timeout".
        String errMsg = error.getMessage().substring(error.getMessage().indexOf(":")+1);
        ToastUtils.showToast(errMsg);
    }
}
